/*
 * Declares a base binding for an organisation registration step with two TextField views for
 * setting a password. It keeps both fields public and leaves a protected slot for the bound
 * SetPasswordPresenter.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.registration.createorganization.setpassword.SetPasswordPresenter;
import kz.velreno.ui.widget.form.field.TextField;

public abstract class ViewCreateOrganizationSetPasswordBinding extends ViewDataBinding {

    // views
    public final TextField firstField;
    public final TextField secondField;
    // fields
    protected SetPasswordPresenter mOrganizationModel;

    protected ViewCreateOrganizationSetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextField firstField, TextField secondField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstField = firstField;
        this.secondField = secondField;
    }
}
