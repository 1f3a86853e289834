/*
 * Abstract data binding base for a review filter layout: it stores five frame layouts handed over
 * by the layout mapping, passes the observable slot count straight to ViewDataBinding, and leaves
 * a presenter field for concrete subclasses to bind.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.searchbranch.reviews.filter.FilterPresenter;

abstract public class ReviewFilterBinding extends ViewDataBinding {
  public final FrameLayout layout0;

  public final FrameLayout layout1;

  public final FrameLayout layout2;

  public final FrameLayout layout3;

  public final FrameLayout layout4;

  protected FilterPresenter reviewFilter;

  protected ReviewFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layout0, FrameLayout layout1, FrameLayout layout2, FrameLayout layout3,
      FrameLayout layout4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout0 = layout0;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
  }
}
