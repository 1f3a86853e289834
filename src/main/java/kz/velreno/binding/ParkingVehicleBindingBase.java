/*
 * Abstract data-binding base holding a nullable AddVehicleViewModel and a nullable
 * ParkingVehicleType, protected and null until assigned, with a constructor that just forwards its
 * three arguments to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.parking.ParkingVehicleType;
import kz.velreno.ui.module.parking.addvehicle.AddVehicleViewModel;

public abstract class ParkingVehicleBindingBase extends ViewDataBinding {
    
    @Nullable
    protected AddVehicleViewModel parkingModel;
    @Nullable
    protected ParkingVehicleType parkingVehicleType;

    protected ParkingVehicleBindingBase(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
