/*
 * Abstract binding base for a vehicle slide item; it names no views and only holds the parking
 * vehicle entity for subclasses to bind.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.parking.ParkingVehicle;

public abstract class ItemSliderVehicleBinding extends ViewDataBinding {

    protected ParkingVehicle mVehicle;

    protected ItemSliderVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
