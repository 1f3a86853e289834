/*
 * Binds a ParkingVehicle to a single VehicleRegNumber root view by passing the vehicle's
 * registration number and its isKz flag to the widget's apply helpers. Setting the vehicle raises
 * dirty bit 0x1, invalidateAll sets bit 0x2, and executeBindings reads the flags once per pass and
 * pushes both values to the view. No observable fields are watched, so changes inside the vehicle
 * object reach the view only when the vehicle is set again or everything is invalidated.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.parking.ParkingVehicle;
import kz.velreno.ui.widget.VehicleRegNumber;
import kz.velreno.ui.widget.VehicleRegNumberKt;

public class ItemSliderVehicleBindingImpl extends kz.velreno.binding.ItemSliderVehicleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Dirty bits: 0x1 means the vehicle changed and 0x2 means a full rebind. Starting at -1 keeps
     * every bit set until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1;
    private final VehicleRegNumber mboundView0;

    public ItemSliderVehicleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the one tagged view, the root, into a one-element array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemSliderVehicleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (VehicleRegNumber) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, because mask 0x3 in executeBindings covers both bits
            // and a full rebind already includes a vehicle change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 68 is the only one accepted; any other id returns false so the caller learns
        // the variable does not belong to this binding.
        if (68 == variableId) {
            setParkingVehicle((ParkingVehicle) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setParkingVehicle(ParkingVehicle ParkingVehicle) {
        this.mVehicle = ParkingVehicle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a vehicle set during this pass raises a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vehicleRegistrationNumber = null;
        boolean vehicleIsKz = false;
        ParkingVehicle vehicle = mVehicle;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null vehicle leaves the number null and the flag false, so the widget is still
            // updated, with empty values.
            if (vehicle != null) {
                vehicleRegistrationNumber = vehicle.getRegistrationNumber();
                vehicleIsKz = vehicle.isKz();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            VehicleRegNumberKt.applyKzFlag(this.mboundView0, vehicleIsKz);
            VehicleRegNumberKt.applyNumber(this.mboundView0, vehicleRegistrationNumber);
        }
    }
}
