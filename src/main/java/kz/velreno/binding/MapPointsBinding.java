/*
 * Concrete binding that pushes a MapViewModel's points and center onto a MapView shown under a
 * Toolbar. Each change sets a bit in mDirtyFlags and requests a rebind. Changes can come from
 * setting the model, from the model as a whole, or from either of its ObservableFields.
 * executeBindings then takes the bits, re-reads only the affected fields and forwards them through
 * MapViewKt. Listener slots 0, 1 and 2 track the model, the points field and the center field.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.R;
import kz.velreno.ui.module.map.MapViewModel;
import kz.velreno.ui.module.map.util.GeoPoint;
import kz.velreno.ui.module.map.util.MapPoint;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.map.widget.MapViewKt;

public class MapPointsBinding extends MapToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their index in the array filled by
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRoot;
    // Dirty bits: 1 view model, 2 points, 4 center, 8 full rebind.
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar is stored at index 2. The constructor reads the root from index 0 and the
        // MapView from index 1.
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public MapPointsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the inflated tree into a three-entry view array, which the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MapPointsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (MapView) bindings[1], (Toolbar) bindings[2]);
        this.mapView.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit (8), so the first pass reads both fields and also makes
        // the map non-selectable.
        this.invalidateAll();
    }

    /**
     * A fieldId of 0 is BR._all, meaning the whole object changed. Returning true makes the base
     * class schedule a rebind; any other property id is ignored.
     */
    private boolean onChangeViewModel(MapViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeCenter(ObservableField<GeoPoint> center, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangePoints(ObservableField<List<MapPoint>> points, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Only id 134, the same id setViewModel announces, is accepted. Any other id returns false,
     * telling the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (134 == variableId) {
            this.setViewModel((MapViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MapViewModel viewModel) {
        // Moves the slot-0 listener from any previous model to the new one, so later whole-object
        // changes reach onChangeViewModel.
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("UnusedAssignment")
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and zeroed under the lock. A change arriving mid-pass therefore sets
        // fresh bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        List<MapPoint> mapPoints = null;
        GeoPoint geoPoint = null;
        ObservableField<GeoPoint> center = null;
        ObservableField<List<MapPoint>> points = null;
        MapViewModel viewModel = this.mViewModel;
        // Mask 11 is bits 1, 2 and 8, and mask 13 is bits 1, 4 and 8. A new model or a full rebind
        // refreshes both values. A change in only the center field (bit 4) reads and applies just
        // the center.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 11L) != 0L) {
                if (viewModel != null) {
                    points = viewModel.getPoints();
                }

                // Re-registering slot 1 drops the listener on an old model's points field. With a
                // null model, both the field and the value stay null.
                this.updateRegistration(1, points);
                mapPoints = points != null ? points.get() : null;
            }

            if ((dirtyFlags & 13L) != 0L) {
                if (viewModel != null) {
                    center = viewModel.getGeoPoint();
                }

                this.updateRegistration(2, center);
                geoPoint = center != null ? center.get() : null;
            }
        }

        if ((dirtyFlags & 13L) != 0L) {
            MapViewKt.setCenter(this.mapView, geoPoint);
        }

        if ((dirtyFlags & 11L) != 0L) {
            MapViewKt.setPoints(this.mapView, mapPoints);
        }

        // Runs only on a full rebind, that is after construction or invalidateAll.
        if ((dirtyFlags & 8L) != 0L) {
            MapViewKt.setSelectable(this.mapView, false);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((MapViewModel) object, fieldId);
            case 1:
                return this.onChangePoints((ObservableField<List<MapPoint>>) object, fieldId);
            case 2:
                return this.onChangeCenter((ObservableField<GeoPoint>) object, fieldId);
            default:
                return false;
        }
    }
}
