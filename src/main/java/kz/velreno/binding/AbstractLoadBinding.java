/*
 * Abstract data binding that adds only a protected MoneyTransferInternalViewModel field to
 * ViewDataBinding for subclasses to fill.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractLoadBinding extends ViewDataBinding {
    protected kz.velreno.moneytransfer.internal.MoneyTransferInternalViewModel presenter;

    protected AbstractLoadBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
