/*
 * Data-binding base with no view references and only a protected view model slot, which is null
 * until a concrete subclass assigns it.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.erc.accounts.ErcAccountsViewModel;

public abstract class ErcItemBinding extends ViewDataBinding {

    protected ErcAccountsViewModel ercModel;

    protected ErcItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
