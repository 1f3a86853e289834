/*
 * Abstract binding base with no view fields, holding only a TopupMethod entity that stays null
 * until assigned.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.banking.TopupMethod;

public abstract class TopupMethodBinding extends ViewDataBinding {

  protected TopupMethodBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  protected TopupMethod topupMethod;
}
