/*
 * Abstract data binding that adds only a protected InvoiceDetailViewModel field, named erc, for
 * subclasses to fill.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractErcBinding extends ViewDataBinding {
    protected kz.velreno.ui.module.erc.invoicedetail.InvoiceDetailViewModel erc;

    protected AbstractErcBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
