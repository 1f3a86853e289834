/*
 * Abstract data binding that adds only a protected ParkingDuration field to ViewDataBinding,
 * leaving how it is set and bound to subclasses.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.parking.ParkingDuration;

public abstract class AbstractParkingDurationBinding extends ViewDataBinding {
    protected ParkingDuration duration;

    protected AbstractParkingDurationBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
