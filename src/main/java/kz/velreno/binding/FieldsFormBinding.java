/*
 * Abstract binding base that keeps two TextField views and one Select from the layout as public
 * final fields, plus an AddSubscriptionViewModel reference for concrete bindings.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.bilim.addsubscription.AddSubscriptionViewModel;
import kz.velreno.ui.widget.form.field.Select;
import kz.velreno.ui.widget.form.field.TextField;

public abstract class FieldsFormBinding extends ViewDataBinding {

  public final TextField primaryField;
  public final TextField secondaryField;
  public final Select selectField;

  protected FieldsFormBinding(Object bindingComponent, View root, int localFieldCount, TextField primaryField, TextField secondaryField, Select selectField) {
    super(bindingComponent, root, localFieldCount);
    this.primaryField = primaryField;
    this.secondaryField = secondaryField;
    this.selectField = selectField;
  }

  /**
   * Starts null, and nothing in this class assigns it.
   */
  protected AddSubscriptionViewModel formHandler;
}
