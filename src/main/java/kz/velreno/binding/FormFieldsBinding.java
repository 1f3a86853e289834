/*
 * Abstract data-binding base for a layout with three TextField views and a protected
 * ProfileViewModel variable. The constructor passes the binding component, root and local field
 * count to ViewDataBinding and stores the three fields in order, leaving the view model null.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.profile.detail.ProfileViewModel;
import kz.velreno.ui.widget.form.field.TextField;

public abstract class FormFieldsBinding extends ViewDataBinding {

    public final TextField firstField;
    public final TextField secondField;
    public final TextField thirdField;
    protected ProfileViewModel profileViewModel;

    protected FormFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextField firstField, TextField secondField, TextField thirdField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
    }

}
