/*
 * Binds one parked-vehicle card: the vehicle type icon, the registration number with its country
 * flag, and a tap target that opens the vehicle menu. Only the VehicleViewModel in slot 0 is
 * observed. The ParkingVehicle is stored without a listener, so its bit 0x2 is set only through
 * setVehicle or setVariable. executeBindings reads the vehicle when bit 0x2 or the full-rebind bit
 * 0x4 is set, and attaches the click listener only on full rebinds. onItemClicked hands the tapped
 * view and the current vehicle to the view model.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.parking.ParkingVehicle;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.parking.common.VehicleIconBinding;
import kz.velreno.ui.module.parking.vehicle.VehicleViewModel;
import kz.velreno.ui.widget.VehicleRegNumber;
import kz.velreno.ui.widget.VehicleRegNumberKt;
import kz.velreno.ui.widget.customcardview.CustomCardView;

public class ParkingVehicleItemBinding extends ItemParkingVehicleBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener clickListener;
    // views
    private final CustomCardView cardView;

    private final VehicleRegNumber regNumberView;

    // bit 0: view model, bit 1: vehicle, bit 2: full rebind
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ParkingVehicleItemBinding(DataBindingComponent component, View root) {
        // Four slots: 0 card view root, 1 vehicleIconView, 2 registration number view, 3
        // vehicleImageView.
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private ParkingVehicleItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One observed field, the view model; the two image views are exposed through the base
        // class.
        super(component, root, 1, (ImageView) bindings[3], (ImageView) bindings[1]);
        vehicleImageView.setTag(null);
        vehicleIconView.setTag(null);

        cardView = (CustomCardView) bindings[0];
        cardView.setTag(null);
        regNumberView = (VehicleRegNumber) bindings[2];
        regNumberView.setTag(null);
        setRootTag(root);
        // Index 1 is handed back to onItemClicked, which does not use it.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Reached only for slot 0. Field id 0 marks 0x1, which refreshes no view because the model is
     * read only on tap.
     */
    private boolean onChangeViewModel(VehicleViewModel viewModel, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // 134 selects the view model and 68 the vehicle; other ids return false.
        switch (variableId) {
            case 134: {
                setViewModel((VehicleViewModel) value);
                break;
            }
            case 68: {
                setVehicle((ParkingVehicle) value);
                break;
            }
            default:
                return false;
        }
        return true;
    }

    public void setVehicle(ParkingVehicle vehicle) {
        this.parkingVehicle = vehicle;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(VehicleViewModel viewModel) {
        // Registering slot 0 moves observation from any earlier model to this one.
        updateRegistration(0, viewModel);
        this.parkingVehicleModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String regNumber = null;
        boolean isKz = false;
        String vehicleType = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParkingVehicle vehicle = parkingVehicle;
        // A null vehicle leaves the type and number null and isKz false. These defaults are still
        // written, so a reused row is cleared.
        if (((dirtyFlags & 0x6) != 0) && (vehicle != null)) {
            vehicleType = vehicle.getType();
            regNumber = vehicle.getRegistrationNumber();
            isKz = vehicle.isKz();
        }

        // The listener is fixed for the binding's life, so it is attached once per full rebind and
        // not on vehicle updates.
        if ((dirtyFlags & 0x4) != 0) {
            this.vehicleImageView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6) != 0) {
            VehicleIconBinding.setVehicleIcon(vehicleIconView, vehicleType);
            VehicleRegNumberKt.applyKzFlag(regNumberView, isKz);
            VehicleRegNumberKt.applyNumber(regNumberView, regNumber);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int index, View v) {
        // The fields are read at tap time. With no view model the tap does nothing, while a null
        // vehicle is still passed on.
        VehicleViewModel model = parkingVehicleModel;
        ParkingVehicle vehicle = parkingVehicle;
        boolean flag = (model != null);
        if (flag) {
            model.showVehicleMenu(v, vehicle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((VehicleViewModel) object, fieldId);
        }
        return false;
    }
}
