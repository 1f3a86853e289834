/*
 * Abstract base for the pumps screen binding. It holds the bound GasPumpsPresenter in a protected
 * field that the generated subclass reads during rebinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.gaspayment.pumps.GasPumpsPresenter;

public abstract class ViewGasPaymentPumpsBinding extends ViewDataBinding {

    protected GasPumpsPresenter gasPaymentPresenter;

    protected ViewGasPaymentPumpsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
