/*
 * Abstract data-binding base for the tomorrow-sessions layout, keeping a SessionsTabViewModel for
 * subclasses in the protected viewModel field.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel;

public abstract class ViewTicketonSessionsTomorrowBinding extends ViewDataBinding {
  protected SessionsTabViewModel viewModel;

  protected ViewTicketonSessionsTomorrowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
