/*
 * Abstract data-binding base for a selection item layout; subclasses hold a ProfileEditPresenter
 * in selectionState for their generated bindings.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.profile.detail.ProfileEditPresenter;

public abstract class ItemSelectionBinding extends ViewDataBinding {
  protected ProfileEditPresenter selectionState;

  protected ItemSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
