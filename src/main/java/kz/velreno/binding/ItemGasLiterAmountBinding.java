/*
 * Abstract data-binding base for one liter-amount option in gas payment. It exposes no views and
 * keeps two @Bindable slots, the payment presenter and the liter amount, for subclasses to bind.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.gaspayment.items.GasLiterAmount;
import kz.velreno.ui.module.gaspayment.presenter.GasPaymentPresenter;

public abstract class ItemGasLiterAmountBinding extends ViewDataBinding {
    @Bindable
    protected GasPaymentPresenter mItem;
    @Bindable
    protected GasLiterAmount mViewModel;

    protected ItemGasLiterAmountBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
