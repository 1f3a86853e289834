/*
 * Abstract data-binding base that holds the payment history view model the layout binds to,
 * passing only component, root and field count to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.bilim.history.PaymentHistoryViewModel;

public abstract class ViewBilimPaymentHistoryBinding extends ViewDataBinding {

    protected PaymentHistoryViewModel bilimDetailModel;

    protected ViewBilimPaymentHistoryBinding(Object bindingComponent, View root, int localFieldCount
                                 ) {
        super(bindingComponent, root, localFieldCount);
    }

}
