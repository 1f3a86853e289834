/*
 * Abstract binding base for a payment card layout; it names no views and only holds the bank
 * account list view model for subclasses.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.presentation.feature.bankaccount.list.BankAccountListViewModel;

public abstract class PaymentCardBinding extends ViewDataBinding {

    protected BankAccountListViewModel mViewModel;

    protected PaymentCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
