/*
 * Ties a gas-station map screen to a GasStationsMapPresenter in both directions. Changes to the
 * model, its loading counter or its camera position field set dirty bits, and executeBindings
 * rereads the affected values, moving the map camera and showing or hiding the loading view. In
 * the other direction, mapListener is registered on the map view during a full rebind and copies
 * the map's current camera position back into the model's cameraPositionData. The map view itself
 * belongs to the superclass, built from bindings[1].
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.yandex.mapkit.map.CameraPosition;

import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.gaspayment.map.GasStationsMapPresenter;
import kz.velreno.ui.module.map.widget.MapViewKt;

/**
 * Binds GasStationsMapPresenter to the map screen. Slots: 0 model, 1 loading (from
 * getLoadingState), 2 cameraPositionData. Dirty bits: 0x1 model, 0x2 loading, 0x4 position, 0x8
 * full rebind.
 */
public class GasMapBinding extends ViewGasPaymentStationsMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mapFrame;
    @NonNull
    private final kz.velreno.ui.widget.loadingview.LoadingView loadingView;
    // writes the map's camera position back into the model
    private InverseBindingListener mapListener = new InverseBindingListener() {
        // Reads the position from mapView and looks up gasMapModel when the callback runs, not
        // when the listener was created, so writes go to the current model. If the model or its
        // cameraPositionData is null, the new position is discarded.
        @Override
        public void onChange() {
            CameraPosition newValue = null;
            newValue = MapViewKt.getCameraPositionInverse(mapView);
            GasStationsMapPresenter gasModel = gasMapModel;
            boolean gasModelJavaLangObjectNull = false;
            gasModelJavaLangObjectNull = (gasModel) != (null);
            if (gasModelJavaLangObjectNull) {
                ObservableField<CameraPosition> gasModelCameraPositionData = null;
                gasModelCameraPositionData = gasModel.getCameraPositionData();
                boolean gasModelCameraPositionDataJavaLangObjectNull = false;
                gasModelCameraPositionDataJavaLangObjectNull = (gasModelCameraPositionData) != (null);
                if (gasModelCameraPositionDataJavaLangObjectNull) {
                    // If this is a different object from the stored position, the field notifies
                    // slot 2, so onChangePosition sets 0x4 and the next pass calls
                    // setCameraPosition with this value.
                    gasModelCameraPositionData.set(newValue);
                }
            }
        }
    };
    // one bit per observed value, 0x8 requests a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Only id 134 is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 134 is the binding id of the model variable
        if (134 == variableId) {
            setGasModel((GasStationsMapPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot 0 holds the model itself, so its change signal arrives in onChangeGasModel. Bit 0x1 is
     * part of every read mask, so replacing the model rereads both the loading state and the
     * camera position.
     */
    public void setGasModel(@Nullable GasStationsMapPresenter _gasModel) {
        updateRegistration(0, _gasModel);
        this.gasMapModel = _gasModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    /**
     * mapBindings gathers three views: index 0 the frame, 1 the map view passed to the superclass,
     * and 2 the loading view.
     */
    public GasMapBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GasMapBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, ids 0 to 2, as handled in onFieldChange.
        super(bindingComponent, root, 3
            , (kz.velreno.ui.module.map.widget.MapView) bindings[1]
            );
        this.mapView.setTag(null);
        this.mapFrame = (android.widget.FrameLayout) bindings[0];
        this.mapFrame.setTag(null);
        this.loadingView = (kz.velreno.ui.widget.loadingview.LoadingView) bindings[2];
        this.loadingView.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, the only pass that registers mapListener on the map.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGasModel((GasStationsMapPresenter) object, fieldId);
            case 1 :
                return onChangeLoading((SelectionCounter) object, fieldId);
            case 2 :
                return onChangePosition((ObservableField<CameraPosition>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGasModel(GasStationsMapPresenter GasModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangePosition(ObservableField<CameraPosition> Position, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeLoading(SelectionCounter Loading, int fieldId) {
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
        // The flags are taken and cleared under the lock, so changes during the pass are kept for
        // the next one. 0xb rereads the loading counter and 0xd the camera position; for example,
        // a position change alone gives 0x4, which matches 0xd but not 0xb, so only the camera is
        // moved.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean gasPayment_loading = false;
        CameraPosition position = null;
        GasStationsMapPresenter gasModel = gasMapModel;

        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xbL) != 0) {
                        SelectionCounter loading = null;
                        if (gasModel != null) {
                            // read gasModel.loading
                            loading = gasModel.getLoadingState();
                        }
                        // Registration runs even for a null counter, which drops any previous
                        // observer on slot 1; the loading flag then stays false.
                        updateRegistration(1, loading);
                        if (loading != null) {
                            gasPayment_loading = loading.isActive();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                        ObservableField<CameraPosition> gasModelCameraPositionData = null;
                        if (gasModel != null) {
                            // read gasModel.position
                            gasModelCameraPositionData = gasModel.getCameraPositionData();
                        }
                        // Registering slot 2 here is what lets later writes to the field,
                        // including those from mapListener, come back as bit 0x4.
                        updateRegistration(2, gasModelCameraPositionData);
                        if (gasModelCameraPositionData != null) {
                            position = gasModelCameraPositionData.get();
                        }
                }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // position may be null when the model or its field is missing, and it is still passed
            // to setCameraPosition.
            MapViewKt.setCameraPosition(this.mapView, position);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object never changes, so binding it once on the full rebind is enough.
            MapViewKt.bindCameraPositionListener(this.mapView, mapListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The loading view's visibility follows the isActive result read above; without a
            // model or counter, that result is false.
            ViewBindings.setVisibleIf(this.loadingView, gasPayment_loading);
        }
    }

}
