/*
 * Binds one selectable vehicle-type tile: an icon and title from a ParkingVehicleType, and a
 * selected state that is true when the view model's selectedVehicleType holds this very instance.
 * The view model is observed in slot 0 and its selectedVehicleType field in slot 1, so a change to
 * that field re-evaluates selection in each tile bound to the same model. A click on the tile
 * hands this tile's type to the model's selectVehicleType.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ParkingVehicleTypeBinding extends ParkingVehicleBindingBase implements kz.velreno.binding.callback.IndexedClickListener.ClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView titleText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ParkingVehicleTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ParkingVehicleTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Two observable slots: 0 for the view model, 1 for its selected-type field.
        super(bindingComponent, root, 2
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; 0x1 marks the view model, 0x2 the selected type and
                // 0x4 the vehicle type.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 134: view model, 68: vehicle type
        if (134 == variableId) {
            setViewModel((kz.velreno.ui.module.parking.addvehicle.AddVehicleViewModel) variable);
        }
        else if (68 == variableId) {
            setVehicleType((kz.velreno.data.entity.parking.ParkingVehicleType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable kz.velreno.ui.module.parking.addvehicle.AddVehicleViewModel ViewModel) {
        // Slot 0 follows the new model; 0x1 re-reads the selected type and recomputes selection
        // but leaves icon and title alone, since 0x1 & 0xc is 0.
        updateRegistration(0, ViewModel);
        this.parkingModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    public void setVehicleType(@Nullable kz.velreno.data.entity.parking.ParkingVehicleType VehicleType) {
        // Not observed; 0x4 recomputes selection and, through mask 0xc, refreshes icon and title.
        this.parkingVehicleType = VehicleType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((kz.velreno.ui.module.parking.addvehicle.AddVehicleViewModel) object, fieldId);
            case 1 :
                return onChangeSelectedType((androidx.databinding.ObservableField<kz.velreno.data.entity.parking.ParkingVehicleType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(kz.velreno.ui.module.parking.addvehicle.AddVehicleViewModel ViewModel, int fieldId) {
        // field id 0 stands for any property of the observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedType(androidx.databinding.ObservableField<kz.velreno.data.entity.parking.ParkingVehicleType> SelectedType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kz.velreno.ui.module.parking.addvehicle.AddVehicleViewModel parkingModel = this.parkingModel;
        androidx.databinding.ObservableField<kz.velreno.data.entity.parking.ParkingVehicleType> parkingModelSelectedVehicleType = null;
        java.lang.String vehicleTypeTitle = null;
        java.lang.String vehicleTypeName = null;
        kz.velreno.data.entity.parking.ParkingVehicleType parkingModelSelectedVehicleTypeGet = null;
        kz.velreno.data.entity.parking.ParkingVehicleType vehicleType = this.parkingVehicleType;
        boolean selected = false;

        // 0xf contains every bit, so this block runs on any pending change. For example, a change
        // to the selected field makes onChangeSelectedType set 0x2; selection is recomputed here,
        // while the 0xc block below is skipped.
        if (((dirtyFlags & 0x9L) != 0) || ((dirtyFlags & 0xfL) != 0)) {

                    // read parkingModel != null ? parkingModel.getSelectedVehicleType() : null
                    parkingModelSelectedVehicleType = ((parkingModel) != (null)) ? (parkingModel.getSelectedVehicleType()) : (null);
                    // Re-registering moves slot 1 to the current model's field, or drops the watch
                    // when the model is null.
                    updateRegistration(1, parkingModelSelectedVehicleType);


                    // read parkingModel.selectedVehicleType.get()
                    parkingModelSelectedVehicleTypeGet = (parkingModelSelectedVehicleType != null) ? (parkingModelSelectedVehicleType.get()) : (null);

                // read (parkingModel.selectedVehicleType.get()) == (vehicleType)
                selected = ((parkingModelSelectedVehicleTypeGet) == (vehicleType));
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // A null type leaves title and name null, and those nulls are passed on to the
                // icon and title setters.
                if (vehicleType != null) {
                    // read vehicleType.title
                    vehicleTypeTitle = vehicleType.getTitle();
                    // read vehicleType.name
                    vehicleTypeName = vehicleType.getName();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // selected compares references: a different instance with equal contents counts as not
            // selected, and with neither a model nor a type, null == null gives true.
            kz.velreno.binding2.ViewBindings.setSelectedState(this.container, selected);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Set only on full rebind; onItemClicked reads the current model and type at click
            // time.
            this.container.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            kz.velreno.ui.module.parking.common.VehicleIconBinding.setVehicleIcon(this.iconView, vehicleTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, vehicleTypeTitle);
        }
    }
    // callback impls
    @Override
    public final void onItemClicked(int position, android.view.View view) {
        // localize variables for thread safety
        // parkingModel
        kz.velreno.ui.module.parking.addvehicle.AddVehicleViewModel parkingModel = this.parkingModel;
        // parkingModel != null
        boolean parkingModelJavaLangObjectNull = false;
        // vehicleType
        kz.velreno.data.entity.parking.ParkingVehicleType vehicleType = this.parkingVehicleType;



        parkingModelJavaLangObjectNull = (parkingModel) != (null);
        if (parkingModelJavaLangObjectNull) {


            // Passes the type bound at click time, which may be null; without a model nothing
            // happens, and position and view are ignored.
            parkingModel.selectVehicleType(vehicleType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
