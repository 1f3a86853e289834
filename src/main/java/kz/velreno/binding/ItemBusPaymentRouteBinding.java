/*
 * Abstract ViewDataBinding base that holds a BusRouteSelectionView and a RouteItem as protected
 * variables for a subclass to bind; it exposes no views and its constructor only passes its
 * arguments upward.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.buspayment.common.widget.BusRouteSelectionView;
import kz.velreno.ui.module.buspayment.model.RouteItem;

public abstract class ItemBusPaymentRouteBinding extends ViewDataBinding {

    protected BusRouteSelectionView busRouteSelectionView;
    protected RouteItem routeModel;

    protected ItemBusPaymentRouteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
