/*
 * Abstract data-binding base for the add-account screen, exposing the text field and coordinator
 * root as public fields and holding the AddAccountViewModel that the subclass stores through its
 * setter and reads on every rebind.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.erc.addaccount.AddAccountViewModel;
import kz.velreno.ui.widget.form.field.TextField;

public abstract class ViewErcAddAccountBinding extends ViewDataBinding {

    public final TextField textField;
    public final CoordinatorLayout coordinatorLayout;
    protected AddAccountViewModel ercFormModel;

    protected ViewErcAddAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, TextField textField, CoordinatorLayout coordinatorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textField = textField;
        this.coordinatorLayout = coordinatorLayout;
    }
}
