/*
 * Abstract data-binding base for a screen with a bottom navigation bar above a fragment container.
 * It stores both views publicly and keeps a TicketonHomeViewModel in ticketonState for subclasses.
 * The constructor receives the views already found in the inflated layout and passes the rest to
 * ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import kz.velreno.router.widget.ScreenContainer;
import kz.velreno.ui.module.premiere.ticketon.home.TicketonHomeViewModel;
import kz.velreno.ui.widget.bottomnavigation.BottomNavigationView;

public abstract class PremiereBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Set by subclasses; this base class never reads it.
   */
  protected TicketonHomeViewModel ticketonState;

  protected PremiereBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, FrameLayout fragmentContainer,
      ScreenContainer container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
  }
}
