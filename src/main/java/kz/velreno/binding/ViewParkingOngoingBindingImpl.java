/*
 * Binds a list of ongoing parking reservations to six views inside a coordinator: an app bar, a
 * reload view, a swipe-refresh layout, a repeater and a no-data view. Setting the presenter, or a
 * change in one of its four observed values, sets a bit in mDirtyFlags through onFieldChange.
 * requestRebind later runs executeBindings, which takes and clears those bits under the lock and
 * updates only the views whose masks overlap them. ReloadRunnable and RetryRunnable wrap presenter
 * calls so the views can take them as plain Runnable callbacks.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.binding2.ViewGroupBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.parking.payment.ParkingReservationPresenter;
import kz.velreno.ui.module.parking.timer.ParkingReservationTimer;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

public class ViewParkingOngoingBindingImpl extends ViewParkingOngoingBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings collects only the six
     * tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // Each bit marks a binding expression that must be re-evaluated.
    private long mDirtyFlags = -1L;
    /**
     * The root view; it is used only for the layout transition started on a full rebind.
     */
    private final CoordinatorLayout coordinator;

    private final CustomAppBar appBar;
    private final OldReloadView reloadView;
    private final CustomSwipeRefreshLayout swipeRefresh;
    private final Repeater repeater;
    private final NoDataView noDataView;

    /**
     * Both runnables are created lazily in executeBindings and reused on each later pass, so the
     * swipe-refresh layout and the reload view keep receiving the same Runnable instances.
     */
    private ReloadRunnable mReloadRunnable;
    private RetryRunnable mRetryRunnable;

    /**
     * Collects the six views from root into the array that the private constructor unpacks by
     * index, from 0 (the coordinator) to 5 (the no-data view).
     */
    public ViewParkingOngoingBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 2 is the presenter itself. Only a whole-object change (fieldId 0) sets bit 0x4;
     * any other property id returns false, so no rebind is scheduled.
     */
    private boolean onChangeViewModel(final ParkingReservationPresenter viewModel, final int fieldId) {
        if (fieldId == 0) { synchronized(this) { mDirtyFlags |= 4L; return true; } }
        return false;
    }

    /**
     * Local field 0 is the presenter's loading state. Bit 0x1 re-reads isActive() and updates the
     * swipe-refresh spinner.
     */
    private boolean onChangeLoadingFlag(final SelectionCounter loadingFlag, final int fieldId) {
        if (fieldId == 0) { synchronized(this) { mDirtyFlags |= 1L; return true; } }
        return false;
    }

    /**
     * Local field 1 is registered in executeBindings on the presenter's refreshing flag. Bit 0x2
     * re-reads it and re-applies the reload view's enabled state.
     */
    private boolean onChangeEmptyFlag(final ObservableBoolean emptyFlag, final int fieldId) {
        if (fieldId == 0) { synchronized(this) { mDirtyFlags |= 2L; return true; } }
        return false;
    }

    /**
     * Local field 3 is the reservations list. Bit 0x8 re-reads the list and re-evaluates the empty
     * state, the repeater items and the no-data view.
     */
    private boolean onChangeItemsList(final ObservableField<List<ParkingReservationTimer>> itemsList, final int fieldId) {
        if (fieldId == 0) { synchronized(this) { mDirtyFlags |= 8L; return true; } }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object data) {
        boolean hasNotBeenSet = false;
        if (134 == variableId) {
            hasNotBeenSet = true;
            setViewModel((ParkingReservationPresenter) data);
        }
        return hasNotBeenSet;
    }

    public void setViewModel(@Nullable final ParkingReservationPresenter viewModel) {
        // Registers the new presenter as local field 2, so its change notifications reach
        // onChangeViewModel and the previous presenter stops being observed.
        updateRegistration(2, viewModel);
        this.parkingRef = viewModel;
        // Bit 0x4 is inside masks 0x14, 0x15, 0x16 and 0x1c, so a new presenter re-reads every
        // observable and rebinds every view except the transition, which needs 0x10.
        synchronized(this) { mDirtyFlags |= 4L; }
        notifyPropertyChanged(134);
        // Schedules executeBindings rather than running it, so several changes made close together
        // are applied in one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the same lock the onChange methods use. A change
        // that arrives during the pass therefore sets a fresh bit for another pass instead of
        // being lost.
        synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0L; }
        boolean loading = false;
        boolean enabled = false;
        boolean emptyFlag = false;
        List<ParkingReservationTimer> itemsList =null;
        // The presenter is read once, so every block in this pass uses the same instance.
        final ParkingReservationPresenter viewModel = parkingRef;
        ReloadRunnable viewModelReload = null;
        RetryRunnable viewModelRefresh = null;
        Function0<Unit> viewModelRefreshAction = null;
        // 0x1f covers all five bits; when none is set, no value is read.
        if ((0x1fL & dirtyFlags) != 0)
        {
            // Callbacks are rebuilt only for a new presenter (0x4) or a full rebind (0x10). With a
            // null presenter they stay null, and the views receive null callbacks.
            if (((dirtyFlags & 0x14L) != 0) && viewModel != null) {
                if (mReloadRunnable == null) {
                    mReloadRunnable = new ReloadRunnable();
                }
                // bind stores the presenter and returns the same reused instance, so each callback
                // calls into the presenter current at this pass.
                viewModelReload = mReloadRunnable.bind(viewModel);
                viewModelRefreshAction = viewModel.getRefreshAction();
                if (mRetryRunnable == null) {
                    mRetryRunnable = new RetryRunnable();
                }
                viewModelRefresh = mRetryRunnable.bind(viewModel);
            }
            // Example: a loading change alone leaves dirtyFlags at 0x1. Since 0x1 & 0x15 is
            // non-zero, only this read and the setRefreshing call below run.
            if ((dirtyFlags & 0x15L) != 0) {

                SelectionCounter loadingFlagGet = null;
                if (viewModel != null) {
                    loadingFlagGet = viewModel.getLoadingState();
                }
                // Registering again on each pass moves the listener to the current presenter's
                // object. With a null argument, nothing stays observed for local field 0.
                updateRegistration(0, loadingFlagGet);
                // A null loading state leaves loading false, so setRefreshing receives false.
                if (loadingFlagGet != null) loading = loadingFlagGet.isActive();
            }
            if ((dirtyFlags & 0x16L) != 0) {

                ObservableBoolean enabledFlag = null;
                if (viewModel != null) {
                    enabledFlag = viewModel.getRefreshing();
                }
                updateRegistration(1, enabledFlag);
                // Without a presenter or a flag, enabled stays false for the reload view.
                if (enabledFlag != null) enabled = enabledFlag.get();
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                ObservableField<List<ParkingReservationTimer>> itemsListObservableField = null;
                if (viewModel != null) {
                    itemsListObservableField = viewModel.getReservationsData();
                }
                updateRegistration(3, itemsListObservableField);
                if (itemsListObservableField != null) {
                    itemsList = itemsListObservableField.get();
                }
                // A null list counts as not empty: emptyFlag stays false while the repeater
                // receives null items.
                if (itemsList != null) emptyFlag = itemsList.isEmpty();
            }
        }
        // Only a full rebind (bit 0x10) starts the 150 ms transition on the coordinator, so it
        // runs on the first pass and after invalidateAll, not on data changes.
        if ((dirtyFlags & 0x10L) != 0) { ViewGroupBindings.beginTransition(coordinator, 150L); }
        if ((dirtyFlags & 0x14L) != 0) {

            // The back action, the reload view callback and the swipe gesture go to three
            // different presenter entry points: getRefreshAction, refresh through RetryRunnable,
            // and reloadReservations through ReloadRunnable.
            CustomAppBarBinder.bindOnBackPressed(appBar, viewModelRefreshAction);

            OldReloadView.applyReloadCallback(reloadView, viewModelRefresh);

            SwipeRefreshBindings.setOnRefresh(swipeRefresh, viewModelReload);

            RepeaterBindings.bindViewModel(repeater, viewModel);
        }
        // This is driven by the flag registered as local field 1, not by the loading state that
        // feeds the spinner.
        if ((0x16L & dirtyFlags) != 0) { OldReloadView.applyEnabled(reloadView, enabled); }
        if ((0x15L & dirtyFlags) != 0) { SwipeRefreshBindings.setRefreshing(swipeRefresh, loading); }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The repeater and the no-data view take the same emptyFlag, so they switch together;
            // a list with 0 items makes it true.
            ViewBindings.setGoneIf(repeater, emptyFlag);

            RepeaterBindings.bindItems(repeater, itemsList);

            ViewBindings.setVisibleIf(noDataView, emptyFlag);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit remains, including the all-ones start value before the first
        // pass.
        synchronized(this) { if (mDirtyFlags != 0) { return true; } }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Overwrites the bits instead of OR-ing them. 0x10 alone is enough because every block
        // mask includes it, and it is the only bit that starts the transition.
        synchronized(this) { mDirtyFlags = 16L; }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch(localFieldId) {
            // The local ids match the updateRegistration calls in executeBindings. An unknown id
            // returns false and schedules nothing.
            case 0 : return onChangeLoadingFlag((SelectionCounter) object, fieldId);
            case 1 : return onChangeEmptyFlag((ObservableBoolean) object, fieldId);
            case 2 : return onChangeViewModel((ParkingReservationPresenter) object, fieldId);
            case 3 : return onChangeItemsList((ObservableField<List<ParkingReservationTimer>>) object, fieldId);
        }
        return false;
    }

    private ViewParkingOngoingBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // 4 is the number of observable local fields, ids 0 to 3.
        super(bindingComponent, root, 4);
        coordinator = ((CoordinatorLayout) bindings[0]);
        // Each tag is cleared once its view is captured, since mapBindings has already used it to
        // place the view in the array.
        this.coordinator.setTag(null);
        appBar = ((CustomAppBar) bindings[1]);
        this.appBar.setTag(null);
        reloadView = ((OldReloadView) bindings[2]);
        this.reloadView.setTag(null);
        swipeRefresh = ((CustomSwipeRefreshLayout) bindings[3]);
        this.swipeRefresh.setTag(null);
        repeater = ((Repeater) bindings[4]);
        this.repeater.setTag(null);
        noDataView = ((NoDataView) bindings[5]);
        this.noDataView.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which binds every view even before a presenter is set;
        // the views then get null callbacks and default values.
        invalidateAll();
    }
    /**
     * Adapts presenter.reloadReservations() to a Runnable. run relies on bind having been called
     * with a non-null presenter first.
     */
    public static class ReloadRunnable implements Runnable {
        private ParkingReservationPresenter presenter;

        public ReloadRunnable bind(ParkingReservationPresenter presenter) {
            this.presenter = presenter;
            // Returning null for a null presenter lets the caller give the view no listener at
            // all, instead of one with no presenter behind it.
            return this.presenter == null ? null : this;
        }

        @Override
        public void run() {
            presenter.reloadReservations();
        }
    }
    /**
     * Follows the same pattern as ReloadRunnable, but run calls presenter.refresh() and the result
     * goes to the reload view.
     */
    public static class RetryRunnable implements Runnable {
        private ParkingReservationPresenter presenter;

        public RetryRunnable bind(ParkingReservationPresenter presenter) {
            this.presenter = presenter;
            return this.presenter == null ? null : this;
        }

        @Override
        public void run() {
            presenter.refresh();
        }
    }

}
