package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel;

/**
 * Base binding with no exposed views. Subclasses bind the sessions tab view model.
 */
public abstract class TicketonBinding4 extends ViewDataBinding {
  protected SessionsTabViewModel viewModel;

  protected TicketonBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
