/*
 * Abstract data binding base for the bus payment intro layout. It holds the included toolbar
 * binding, registered as a contained binding so that it is rebound along with this one, and a
 * protected presenter slot.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.buspayment.main.BusPaymentIntroPresenter;

public abstract class ViewBusPaymentIntroBinding extends ViewDataBinding {
    public final AmountInputBinding toolbar;

    protected BusPaymentIntroPresenter busModel;

    protected ViewBusPaymentIntroBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AmountInputBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        setContainedBinding(toolbar);
    }
}
