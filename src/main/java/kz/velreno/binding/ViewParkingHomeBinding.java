/*
 * Abstract data-binding base for the parking home layout that exposes the bottom navigation view
 * and content frame handed in by a subclass constructor, plus a HomeViewModel field for
 * subclasses.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import kz.velreno.router.widget.ScreenContainer;
import kz.velreno.ui.module.parking.home.HomeViewModel;
import kz.velreno.ui.widget.bottomnavigation.BottomNavigationView;

public abstract class ViewParkingHomeBinding extends ViewDataBinding {

  public final BottomNavigationView navigationView;
  public final FrameLayout contentContainer;

  /**
   * internalScreenContainer is accepted but not stored; only the bottom navigation and the content
   * frame are exposed.
   */
  protected ViewParkingHomeBinding(Object bindingComponent, View root, int localFieldCount, BottomNavigationView navigationView, FrameLayout contentContainer, ScreenContainer internalScreenContainer) {
    super(bindingComponent, root, localFieldCount);
    this.navigationView = navigationView;
    this.contentContainer = contentContainer;
  }

  /**
   * Nothing in this class assigns it, so it stays null until a subclass sets it.
   */
  protected HomeViewModel navigationHandler;
}
