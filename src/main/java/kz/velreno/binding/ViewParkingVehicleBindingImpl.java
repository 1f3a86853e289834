/*
 * Binds a vehicle list screen to a VehicleViewModel: the app bar's menu, back action and menu
 * clicks, a reload view, a swipe-to-refresh container, a repeater of vehicles and an empty-state
 * view. Changes in the four observed slots set dirty bits through onFieldChange, and
 * executeBindings re-reads only the masked values before writing the views. Three small callback
 * classes are created lazily and rebound to the current model, so the views' back, reload and
 * refresh actions call into whichever model was last set. setParkingModel stores the model in the
 * inherited parkingListModel field that executeBindings reads.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.data.entity.parking.ParkingVehicle;
import kz.velreno.ui.module.parking.vehicle.VehicleViewModel;

/**
 * Binds a VehicleViewModel to six views. The dirty bits are 0x1 for model.getLoadingState() (slot
 * 0), 0x2 for model.getLoading() (slot 1), 0x4 for the model itself (slot 2), 0x8 for
 * model.getVehicles() (slot 3) and 0x10 for a full rebind. Masks combine them, e.g. 0x15 = full
 * rebind | model | slot 0.
 */
public class ViewParkingVehicleBindingImpl extends ParkingListBinding {

    /**
     * No included layouts and no extra id table are passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mCoordinatorRoot;
    private final kz.velreno.ui.widget.customappbar.CustomAppBar mAppBar;
    private final kz.velreno.ui.widget.oldreloadview.OldReloadView mReloadView;
    private final kz.velreno.ui.widget.CustomSwipeRefreshLayout mSwipeRefresh;
    private final kz.velreno.ui.widget.repeater.Repeater mRepeater;
    private final kz.velreno.ui.widget.NoDataView mEmptyView;
    // callbacks bound to the current model
    private ViewParkingVehicleBindingImpl.RetryAction mRetryAction;
    private ViewParkingVehicleBindingImpl.ReloadRunnable mReloadRunnable;
    private ViewParkingVehicleBindingImpl.RefreshRunnable mRefreshRunnable;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x10. Reads and writes
     * are guarded by this.
     */
    private long mDirtyFlags = -1L;

    public ViewParkingVehicleBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // mapBindings gathers the six tagged views, which the private constructor casts by index 0
        // to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewParkingVehicleBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 4 is the count of observed slots, 0 to 3.
        super(bindingComponent, root, 4
                );
        this.mCoordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mCoordinatorRoot.setTag(null);
        this.mAppBar = (kz.velreno.ui.widget.customappbar.CustomAppBar) bindings[1];
        this.mAppBar.setTag(null);
        this.mReloadView = (kz.velreno.ui.widget.oldreloadview.OldReloadView) bindings[2];
        this.mReloadView.setTag(null);
        this.mSwipeRefresh = (kz.velreno.ui.widget.CustomSwipeRefreshLayout) bindings[3];
        this.mSwipeRefresh.setTag(null);
        this.mRepeater = (kz.velreno.ui.widget.repeater.Repeater) bindings[4];
        this.mRepeater.setTag(null);
        this.mEmptyView = (kz.velreno.ui.widget.NoDataView) bindings[5];
        this.mEmptyView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Slot 2, the model itself: only property id 0, meaning all properties, is tracked. It sets
     * 0x4, which every mask except the menu's 0x10 includes.
     */
    private boolean onChangeParkingModel(final VehicleViewModel model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0: sets 0x1, which re-reads loadingState and updates the swipe spinner.
     */
    private boolean onChangeLoadingState(final SelectionCounter loadingState, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds model.getLoading(); setting 0x2 re-applies the reload view's enabled state.
     */
    private boolean onChangeRefreshing(final ObservableBoolean refreshing, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3: sets 0x8, which re-reads the list and redoes the repeater items and the empty-state
     * visibility.
     */
    private boolean onChangeVehicleList(final ObservableField<List<ParkingVehicle>> vehicles, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only id 134 and passes it to setParkingModel; any other id returns false.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (134 == variableId) {
            setParkingModel((VehicleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The slot 2 registration follows the new model, or is dropped for null. Bit 0x4 then makes
     * the next pass re-read every value, re-register slots 0, 1 and 3 and rebind the callbacks.
     */
    public void setParkingModel(VehicleViewModel parkingModel) {
        updateRegistration(2, parkingModel);
        this.parkingListModel = parkingModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    /**
     * Copies and clears the flags under the lock, then reads and writes only what the masks
     * select.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declaration
        ViewParkingVehicleBindingImpl.RefreshRunnable refreshRunnable = null;
        ViewParkingVehicleBindingImpl.ReloadRunnable reloadRunnable = null;
        SelectionCounter loadingState = null;
        ObservableBoolean loading = null;
        ObservableField<List<ParkingVehicle>> vehicleList = null;
        boolean isEmpty = false;
        boolean refreshing = false;
        java.util.List<ParkingVehicle> vehicles1 = null;
        ViewParkingVehicleBindingImpl.RetryAction retryAction = null;
        VehicleViewModel model = this.parkingListModel;

        boolean loadingStateActive = false;
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x15L) != 0) {
                // read model.loadingState
                loadingState = (model) != null ? model.getLoadingState() : null;

                updateRegistration(0, loadingState);

                if (loadingState != null) {
                    loadingStateActive = loadingState.isActive();
                }
            }
            // Skipped when the model is null. The back, reload and refresh callbacks then stay
            // null and are passed to the views as null.
            if (((dirtyFlags & 0x14L) != 0) && (model) != null) {
                if (mRetryAction == null) {
                    mRetryAction = new ViewParkingVehicleBindingImpl.RetryAction();
                }
                retryAction = (mRetryAction).bindModel(model);
                if (mReloadRunnable == null) {
                    mReloadRunnable = new ViewParkingVehicleBindingImpl.ReloadRunnable();
                }
                reloadRunnable = (mReloadRunnable).bindModel(model);
                if (mRefreshRunnable == null) {
                    mRefreshRunnable = new ViewParkingVehicleBindingImpl.RefreshRunnable();
                }
                refreshRunnable = (mRefreshRunnable).bindModel(model);
            }
            if ((dirtyFlags & 0x16L) != 0) {

                // read model.loading
                loading = (model) != null ? model.getLoading() : null;

                updateRegistration(1, loading);

                if (loading != null) {
                    refreshing = loading.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                // read model.vehicles
                vehicleList = (model) != null ? model.getVehicles() : null;

                updateRegistration(3, vehicleList);

                if (vehicleList != null) {
                    vehicles1 = vehicleList.get();
                }

                // A null list leaves isEmpty false, so the repeater stays visible and the empty
                // view hidden. A list of 0 items sets isEmpty true, which hides the repeater and
                // shows the empty view.
                if (vehicles1 != null) {
                    isEmpty = vehicles1.isEmpty();
                }
            }
        }
        // The menu resource is bound only on a full rebind, since it does not depend on the model.
        if ((dirtyFlags & 0x10L) != 0) {
            kz.velreno.ui.widget.customappbar.CustomAppBarBinder.bindMenu(this.mAppBar, kz.velreno.R.menu.menu_parking_vehicle);
        }
        // The model itself is handed to the app bar as its menu click listener and to the repeater
        // as its view model.
        if ((dirtyFlags & 0x14L) != 0) {
            kz.velreno.ui.widget.customappbar.CustomAppBarBinder.bindOnBackPressed(this.mAppBar, retryAction);
            kz.velreno.ui.widget.customappbar.CustomAppBarBinder.bindOnMenuItemClickListener(this.mAppBar, model);
            kz.velreno.ui.widget.oldreloadview.OldReloadView.applyReloadCallback(this.mReloadView, reloadRunnable);
            SwipeRefreshBindings.setOnRefresh(this.mSwipeRefresh,refreshRunnable);
            kz.velreno.ui.widget.repeater.RepeaterBindings.bindViewModel(this.mRepeater, model);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // The reload view's enabled flag follows model.getLoading(); it is false when either
            // the model or the observable is null.
            kz.velreno.ui.widget.oldreloadview.OldReloadView.applyEnabled(this.mReloadView, refreshing);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The swipe spinner follows getLoadingState().isActive(); it is false when either is
            // null.
            SwipeRefreshBindings.setRefreshing(this.mSwipeRefresh, loadingStateActive);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindings.setGoneIf(this.mRepeater, isEmpty);
            kz.velreno.ui.widget.repeater.RepeaterBindings.bindItems(this.mRepeater, vehicles1);
            ViewBindings.setVisibleIf(this.mEmptyView, isEmpty);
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

    /**
     * Assigns 0x10, which every mask includes, so the next pass rebinds everything, including the
     * menu.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Dispatches by slot to the handler for that object. It returns true when a bit was set, so
     * the library schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((SelectionCounter) object, fieldId);
            case 1 :
                return onChangeRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeParkingModel((VehicleViewModel) object, fieldId);
            case 3 :
                return onChangeVehicleList((androidx.databinding.ObservableField<List<kz.velreno.data.entity.parking.ParkingVehicle>>) object, fieldId);
        }
        return false;
    }

    // callback impls
    public static class RefreshRunnable implements java.lang.Runnable {
        /**
         * Swipe-to-refresh callback: run calls reloadAll on the bound model.
         */
        private VehicleViewModel mModel;
        /**
         * Returns this for a non-null model and null otherwise, so the result can be handed
         * straight to a view. In this class it is only called with a non-null model.
         */
        public RefreshRunnable bindModel(VehicleViewModel value) {
            mModel = value;
            return (value == null ? null : this);
        }

        @Override
        public void run() {
            mModel.reloadAll();
        }
    }
    /**
     * Reload view callback: run calls refresh on the bound model.
     */
    public static class ReloadRunnable implements java.lang.Runnable {
        private VehicleViewModel mModel;
        public ReloadRunnable bindModel(VehicleViewModel value) {
            mModel = value;
            return (value == null ? null : this);
        }

        @Override
        public void run() {
            mModel.refresh();
        }
    }
    /**
     * Back-press action for the app bar: invoke calls goBack on the bound model.
     */
    public static class RetryAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private VehicleViewModel mModel;
        public RetryAction bindModel(VehicleViewModel value) {
            mModel = value;
            return (value == null ? null : this);
        }

        @Override
        public kotlin.Unit invoke() {
            mModel.goBack();
            return null;
        }
    }
}
