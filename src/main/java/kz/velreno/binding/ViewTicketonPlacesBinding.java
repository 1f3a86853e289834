/*
 * Abstract binding base that holds the CoordinatorLayout a subclass passes in and a
 * PlacesPresenter field that only subclasses can set; it has no binding logic of its own.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.ticketon.places.PlacesPresenter;

/**
 * Base binding exposing the screen's CoordinatorLayout, with a PlacesPresenter as its bound
 * variable.
 */
public abstract class ViewTicketonPlacesBinding extends ViewDataBinding {

  public final CoordinatorLayout coordinator;

  protected ViewTicketonPlacesBinding(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinator) {
    // localFieldCount goes straight to ViewDataBinding and sets how many observables subclasses
    // may register.
    super(bindingComponent, root, localFieldCount);
    this.coordinator = coordinator;
  }

  protected PlacesPresenter ticketonHandler;
}
