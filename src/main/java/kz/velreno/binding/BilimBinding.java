/*
 * Abstract data-binding base for a layout whose only binding variable is a payment history view
 * model, kept in a protected field for subclasses.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.bilim.history.PaymentHistoryViewModel;

public abstract class BilimBinding extends ViewDataBinding {

    // fields
    protected PaymentHistoryViewModel bilimModel;

    protected BilimBinding(Object _bindingComponent, View _root, int _localFieldCount
         ) {
        super(_bindingComponent, _root, _localFieldCount  );
    }
}
