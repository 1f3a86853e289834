/*
 * Abstract data-binding base with no stored views and a single bindable history dialog model
 * variable, which starts null.
 */
package kz.velreno.binding;

import androidx.databinding.ViewDataBinding;

import kz.velreno.balancehistory.HistoryItemDialogModel;

public abstract class ItemBinding extends ViewDataBinding {

    protected HistoryItemDialogModel transferModel;

    protected ItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
