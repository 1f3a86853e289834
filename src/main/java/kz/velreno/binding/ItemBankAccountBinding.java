/*
 * Abstract data-binding base for a bank account list row, holding the list's view model and the
 * row's item; both fields start null until a concrete binding assigns them.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.presentation.feature.bankaccount.list.BankAccountItem;
import kz.velreno.presentation.feature.bankaccount.list.BankAccountListViewModel;

public abstract class ItemBankAccountBinding extends ViewDataBinding {
    protected BankAccountListViewModel primaryModel;
    protected BankAccountItem secondaryModel;

    protected ItemBankAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
