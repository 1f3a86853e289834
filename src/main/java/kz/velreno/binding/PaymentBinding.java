/*
 * Abstract data-binding base that holds an incoming bill presenter as its only binding variable,
 * in a protected field, with no view fields.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.bill.detail.IncomingBillPresenter;

public abstract class PaymentBinding extends ViewDataBinding {

    // fields
    protected IncomingBillPresenter paymentModel;

    protected PaymentBinding(Object _bindingComponent, View _root, int _localFieldCount
         ) {
        super(_bindingComponent, _root, _localFieldCount  );
    }
}
