/*
 * Abstract binding base for a services pager layout: it keeps the dot indicator, custom view
 * pager, draggable repeater, coordinator layout and content frame as public final fields, plus a
 * ServicesPresenter reference that starts null.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.services.ServicesPresenter;
import kz.velreno.ui.widget.PagerDotIndicatorView;
import kz.velreno.ui.widget.repeater.DraggableRepeater;
import kz.velreno.ui.widget.viewpager.custom.CustomViewPager;

public abstract class ServicesPagerBinding extends ViewDataBinding {

  public final PagerDotIndicatorView pageIndicator;
  public final CustomViewPager viewPager;
  public final DraggableRepeater repeater;
  public final CoordinatorLayout coordinator;
  public final FrameLayout contentContainer;

  protected ServicesPagerBinding(Object bindingComponent, View root, int localFieldCount,
      PagerDotIndicatorView pageIndicator, CustomViewPager viewPager, DraggableRepeater repeater, CoordinatorLayout root2, FrameLayout contentContainer) {
    super(bindingComponent, root, localFieldCount);
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
    this.repeater = repeater;
    // The CoordinatorLayout arrives as root2 and is exposed as coordinator, separate from the root
    // View handed to the superclass.
    this.coordinator = root2;
    this.contentContainer = contentContainer;
  }

  protected ServicesPresenter servicesHandler;
}
