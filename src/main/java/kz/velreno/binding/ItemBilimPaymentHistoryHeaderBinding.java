/*
 * Abstract data-binding base for the payment history header, holding the history view model that a
 * concrete binding reads for the image and the details.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.bilim.history.PaymentHistoryViewModel;

public abstract class ItemBilimPaymentHistoryHeaderBinding extends ViewDataBinding {

    protected PaymentHistoryViewModel bilimItem;

    protected ItemBilimPaymentHistoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
