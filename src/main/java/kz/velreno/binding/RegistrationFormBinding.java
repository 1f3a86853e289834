/*
 * Abstract binding for a registration form layout: it exposes a select field and a text field and
 * holds a RegistrationViewModel, and concrete subclasses supply setModel and the binding logic.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.registration.RegistrationViewModel;
import kz.velreno.ui.widget.form.field.Select;
import kz.velreno.ui.widget.form.field.TextField;

public abstract class RegistrationFormBinding extends ViewDataBinding {

    @NonNull
    public final Select selectField;
    @NonNull
    public final TextField textField;

    protected RegistrationFormBinding(Object bindingComponent, View root, int localFieldCount,
                                      Select selectField, TextField textField) {
        super(bindingComponent, root, localFieldCount);

        this.selectField = selectField;
        this.textField = textField;
    }

    /**
     * Subclasses store the model in mModel and request a rebind.
     */
    public abstract void setModel(@Nullable RegistrationViewModel model);

    /**
     * Holds the model from the last setModel call for subclass binding code; it is null until one
     * is set.
     */
    protected RegistrationViewModel mModel;
}
