package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.gaspayment.map.GasStationsMapPresenter;
import kz.velreno.ui.module.map.widget.MapView;

/**
 * Exposes the map view, fixed at construction; gasMapModel is null until a subclass assigns it.
 */
public abstract class ViewGasPaymentStationsMapBinding extends ViewDataBinding {

    public final MapView mapView;
    protected GasStationsMapPresenter gasMapModel;

    protected ViewGasPaymentStationsMapBinding(Object _bindingComponent, View _root, int _localFieldCount, MapView mapView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapView = mapView;
    }
}
