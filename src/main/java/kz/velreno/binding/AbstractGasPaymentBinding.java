/*
 * Abstract data binding keeping a GasTypesPresenter and a GasPistol for subclasses. It exposes
 * three views as public final fields: the CircleTextView amount view and two TextViews for title
 * and price.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.gas.GasPistol;
import kz.velreno.ui.widget.circletext.CircleTextView;

public abstract class AbstractGasPaymentBinding extends ViewDataBinding {
    protected kz.velreno.ui.module.gaspayment.types.GasTypesPresenter presenter;
    protected GasPistol pistol;
    public final CircleTextView amountView;
    public final TextView titleView;
    public final TextView priceView;

    /**
     * Parameters are stored in the order amount, title, price, so callers must pass the views in
     * that order.
     */
    protected AbstractGasPaymentBinding(Object bindingComponent, View root, int localFieldCount, CircleTextView amount, TextView title, TextView price) {
        super(bindingComponent, root, localFieldCount);
        this.amountView = amount;
        this.titleView = title;
        this.priceView = price;
    }
}
