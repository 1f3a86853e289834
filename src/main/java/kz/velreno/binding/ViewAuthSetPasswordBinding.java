/*
 * Declares the base binding for the set-password view. It only holds a protected
 * SetPasswordPresenter field that a subclass fills in and reads.
 */
package kz.velreno.binding;

import androidx.databinding.ViewDataBinding;

import kz.velreno.auth.password.SetPasswordPresenter;

public abstract class ViewAuthSetPasswordBinding extends ViewDataBinding {

    protected SetPasswordPresenter mPaymentHistoryViewModel;

    protected ViewAuthSetPasswordBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
