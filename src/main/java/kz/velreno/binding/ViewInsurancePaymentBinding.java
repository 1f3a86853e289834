/*
 * Abstract data-binding base for the insurance payment view, holding the bound PaymentViewModel in
 * insurancePresenter for subclasses to use.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.insurance.payment.PaymentViewModel;

public abstract class ViewInsurancePaymentBinding extends ViewDataBinding {

    protected PaymentViewModel insurancePresenter;

    protected ViewInsurancePaymentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
