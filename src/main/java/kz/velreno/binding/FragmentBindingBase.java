/*
 * Stores the organization form's views as final references that the constructor sets once, in the
 * order its parameters list them. It also holds a presenter reference that this class never
 * assigns, so the presenter stays null until a subclass sets it.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.registration.createorganization.form.OrganizationFormPresenter;
import kz.velreno.ui.widget.form.field.Select;
import kz.velreno.ui.widget.form.field.TextField;

/**
 * Base of the organization form's binding (view_create_organization_form): the type select and the five text
 * fields, and the presenter the concrete binding binds.
 */
public abstract class FragmentBindingBase extends ViewDataBinding {

    /**
     * Public and final, so callers read the views directly and each keeps the instance it was
     * given.
     */
    public final Select typeSelect;
    public final TextField nameField;
    public final TextField binField;
    public final TextField addressField;
    public final TextField phoneField;
    public final TextField emailField;

    protected OrganizationFormPresenter organizationPresenter;

    protected FragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Select typeSelect,
                                  TextField nameField, TextField binField, TextField addressField,
                                  TextField phoneField, TextField emailField) {
        // The views are stored as passed, with no null check.
        super(_bindingComponent, _root, _localFieldCount);
        this.typeSelect = typeSelect;
        this.nameField = nameField;
        this.binField = binField;
        this.addressField = addressField;
        this.phoneField = phoneField;
        this.emailField = emailField;
    }
}
