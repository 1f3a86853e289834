/*
 * Abstract base for a parking vehicle item binding. It exposes two image views as public final
 * fields and holds a ParkingVehicle and a VehicleViewModel as @Bindable properties for subclasses.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.parking.ParkingVehicle;
import kz.velreno.ui.module.parking.vehicle.VehicleViewModel;

public abstract class ItemParkingVehicleBinding extends ViewDataBinding {

    @NonNull
    public final ImageView vehicleImageView;
    public final ImageView vehicleIconView;

    @Bindable
    protected ParkingVehicle parkingVehicle;

    @Bindable
    protected VehicleViewModel parkingVehicleModel;

    /**
     * imageViewA becomes vehicleImageView and imageViewB becomes vehicleIconView, so subclasses
     * must pass the two images in that order.
     */
    protected ItemParkingVehicleBinding(Object _bindingComponent, View root, int localFieldCount, ImageView imageViewA, ImageView imageViewB) {
        super(_bindingComponent, root, localFieldCount);
        this.vehicleImageView = imageViewA;
        this.vehicleIconView = imageViewB;
    }
}
