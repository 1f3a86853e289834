/*
 * Abstract base for the gas types screen binding. It holds the bound GasTypesPresenter in a
 * protected field that the generated subclass reads when it rebinds views.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.gaspayment.types.GasTypesPresenter;

public abstract class ViewGasPaymentGasTypesBinding extends ViewDataBinding {

    protected GasTypesPresenter gasPaymentModel;

    protected ViewGasPaymentGasTypesBinding(Object bindingComponent, View root, int localFieldCount
                                 ) {
        super(bindingComponent, root, localFieldCount);
    }

}
