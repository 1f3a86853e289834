/*
 * Abstract data-binding base for an organization form layout, holding one Select and five
 * TextField views as public final fields plus a protected OrganizationFormPresenter variable.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.registration.createorganization.form.OrganizationFormPresenter;
import kz.velreno.ui.widget.form.field.Select;
import kz.velreno.ui.widget.form.field.TextField;

public abstract class CreateOrganizationBinding extends ViewDataBinding {

    public final Select typeSelect;
    public final TextField nameField;
    public final TextField binField;
    public final TextField addressField;
    public final TextField phoneField;
    public final TextField emailField;
    protected OrganizationFormPresenter organizationPresenter;

    /**
     * Forwards the binding component, root and local field count to ViewDataBinding unchanged and
     * stores each view in the field of the same name; the presenter is not set here and starts
     * null.
     */
    protected CreateOrganizationBinding(Object _bindingComponent, View _root, int _localFieldCount, Select typeSelect, TextField nameField, TextField binField, TextField addressField, TextField phoneField, TextField emailField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.typeSelect = typeSelect;
        this.nameField = nameField;
        this.binField = binField;
        this.addressField = addressField;
        this.phoneField = phoneField;
        this.emailField = emailField;
    }

}
