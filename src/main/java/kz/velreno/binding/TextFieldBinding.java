/*
 * Abstract binding base exposing one form TextField from the layout and holding an
 * InsuranceFormViewModel reference, which stays null until assigned.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.insurance.form.InsuranceFormViewModel;
import kz.velreno.ui.widget.form.field.TextField;

public abstract class TextFieldBinding extends ViewDataBinding {

  public final TextField textField;

  protected TextFieldBinding(Object bindingComponent, View root, int localFieldCount, TextField textField) {
    super(bindingComponent, root, localFieldCount);
    this.textField = textField;
  }

  protected InsuranceFormViewModel mViewModel;
}
