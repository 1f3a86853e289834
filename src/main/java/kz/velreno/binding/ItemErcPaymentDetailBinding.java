/*
 * Abstract data-binding base for one payment-detail row. The constructor passes the binding
 * component, root and observed-slot count to ViewDataBinding and keeps the amount and date text
 * views, with a protected payment slot for subclasses to fill.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.erc.ErcServicePayment;

public abstract class ItemErcPaymentDetailBinding extends ViewDataBinding {
    public final android.widget.TextView amountView;
    public final android.widget.TextView dateView;

    protected ErcServicePayment payment;

    protected ItemErcPaymentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView amountView
        , android.widget.TextView dateView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountView = amountView;
        this.dateView = dateView;
    }
}
