/*
 * Data-binding base holding no views and only a protected view model slot, which remains null
 * until a concrete subclass assigns it.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.parking.vehicle.VehicleViewModel;

public abstract class ParkingListBinding extends ViewDataBinding {

    protected VehicleViewModel parkingListModel;

    protected ParkingListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
