/*
 * Abstract binding base that exposes three TextField views and binds a ChangePasswordPresenter. A
 * concrete subclass supplies the fields and does the binding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.settings.changepassword.ChangePasswordPresenter;
import kz.velreno.ui.widget.form.field.TextField;

public abstract class TextFieldsBinding extends ViewDataBinding {

    @NonNull
    public final TextField firstField;
    @NonNull
    public final TextField secondField;
    @NonNull
    public final TextField thirdField;

    @Bindable
    protected ChangePasswordPresenter mViewModel;

    /**
     * The three fields are filled positionally from the arguments, so a subclass must pass the
     * views in first, second, third order to get the matching names.
     */
    protected TextFieldsBinding(Object bindingComponent, View root, int localFieldCount, TextField firstField, TextField secondField, TextField thirdField) {
        super(bindingComponent, root, localFieldCount);
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
    }

}
