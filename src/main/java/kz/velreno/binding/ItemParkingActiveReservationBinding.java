/*
 * Abstract base for the active parking reservation item binding. It exposes three views (the
 * vehicle image, the registration number widget and its label) as public final fields assigned
 * once in the constructor. It also keeps a ParkingReservationPresenter and a
 * ParkingReservationTimer for subclasses to bind from.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.parking.timer.ParkingReservationTimer;
import kz.velreno.ui.module.parking.payment.ParkingReservationPresenter;
import kz.velreno.ui.widget.VehicleRegNumber;

public abstract class ItemParkingActiveReservationBinding extends ViewDataBinding {

    public final ImageView vehicleImage;
    public final VehicleRegNumber regNumber;
    public final TextView regLabel;
    protected ParkingReservationPresenter parkingItem;
    protected ParkingReservationTimer parkingPresenter;

    /**
     * The three views arrive in the order image, registration number, label, and each is stored in
     * the field of the same name, so a subclass must pass them in that order.
     */
    protected ItemParkingActiveReservationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView vehicleImage, VehicleRegNumber regNumber, TextView regLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vehicleImage = vehicleImage;
        this.regNumber = regNumber;
        this.regLabel = regLabel;
    }

}
