/*
 * Abstract data binding that only holds a protected BusPaymentFormViewModel field for subclasses
 * and passes its constructor arguments to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBusPaymentBinding extends ViewDataBinding {
    protected kz.velreno.ui.module.buspayment.zone.BusPaymentFormViewModel presenter;

    protected AbstractBusPaymentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
