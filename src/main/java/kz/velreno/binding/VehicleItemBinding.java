/*
 * Binds a row to a Vehicle and an InsuranceFormViewModel: the vehicle's registration number is
 * applied to a VehicleRegNumber view, and a click on the action icon asks the view model to remove
 * this vehicle. Setters only set dirty bits and request a rebind. executeBindings takes and clears
 * those bits and updates the number for vehicle or full-rebind changes. The view model is observed
 * in slot 0 but is read only when the icon is clicked, so its changes mark 0x1 without touching
 * any view.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kz.velreno.data.entity.insurance.Vehicle;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.insurance.form.InsuranceFormViewModel;
import kz.velreno.ui.widget.VehicleRegNumber;

public class VehicleItemBinding extends VehicleBinding implements IndexedClickListener.ClickHandler {

    public VehicleItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects three tagged views, cast below by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VehicleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the view model in setViewModel.
        super(bindingComponent, root, 1);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.regNumberView = ((VehicleRegNumber) bindings[1]);
        this.regNumberView.setTag(null);
        this.actionIcon = ((ImageView) bindings[2]);
        this.actionIcon.setTag(null);
        setRootTag(root);
        // listeners
        mItemClickCallback = new IndexedClickListener(this, 1);
        // Runs after the click callback is created, so the first pass, with bit 0x4, attaches it
        // to the icon.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 is the full-rebind bit and matches both masks 0x6 and 0x4, so the first pass
                // sets the number and the listener.
                mDirtyFlags = 4;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (134 == variableId) {
            setViewModel((kz.velreno.ui.module.insurance.form.InsuranceFormViewModel) variable);
        }
        else if (68 == variableId) {
            setVehicle((kz.velreno.data.entity.insurance.Vehicle) variable);
        }
        else {
            // Ids other than 134 and 68 return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is used; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((kz.velreno.ui.module.insurance.form.InsuranceFormViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(kz.velreno.ui.module.insurance.form.InsuranceFormViewModel ViewModel, int fieldId) {
        // Only the whole-object notification (fieldId 0) marks the view model dirty; other ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setVehicle(@Nullable kz.velreno.data.entity.insurance.Vehicle Vehicle) {
        // The vehicle is not observed, so a new number shows only after this setter runs again.
        this.vehicle = Vehicle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setViewModel(@Nullable kz.velreno.ui.module.insurance.form.InsuranceFormViewModel ViewModel) {
        // Registering in slot 0 routes the view model's notifications to onViewModelChanged; null
        // drops the old registration.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // dirty flags: 0x1 view model, 0x2 vehicle, 0x4 full rebind
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout container;
    private final VehicleRegNumber regNumberView;
    private final ImageView actionIcon;
    // listeners
    private final View.OnClickListener mItemClickCallback;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock, so changes made during binding start another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vehicleRegNumber = null;
        kz.velreno.data.entity.insurance.Vehicle vehicle = this.vehicle;

        // Example: dirty 0x1 gives 0x1 & 0x6 = 0 and 0x1 & 0x4 = 0, so a view model change alone
        // updates no view. A null vehicle passes a null number to applyNumber.
        if ((dirtyFlags & 0x6L) != 0) {
                if (vehicle != null) {
                    // read vehicle.regNumber
                    vehicleRegNumber = vehicle.getRegNumber();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            kz.velreno.ui.widget.VehicleRegNumberKt.applyNumber(this.regNumberView, vehicleRegNumber);
        }
        // Only a full rebind sets the listener, since the callback object is final and never
        // replaced.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionIcon.setOnClickListener(mItemClickCallback);
        }
    }

    @Override
    public final void onItemClicked(int index, View view) {
        // The view model and vehicle are read at click time; without a view model the click does
        // nothing, and a null vehicle is passed on as it is.
        InsuranceFormViewModel viewModel = this.viewModel;
        Vehicle vehicle = this.vehicle;

        if (viewModel != null) {
            viewModel.removeVehicle(vehicle);
        }
    }

}
