/*
 * Data binding that links a ticket-history presenter to five child views under a coordinator root:
 * an app bar, a reload view, a swipe-refresh layout, a repeater list and a no-data view. Each
 * observable the presenter exposes is registered under a local field id, and a change to it sets
 * one bit in dirtyFlags and asks for a rebind. executeBindings then takes and clears the flags,
 * re-reads only the presenter properties whose bits are set, re-registers them, and pushes their
 * values into the views through static binding adapters. Two reusable Runnable holders send reload
 * and next-page requests back to the presenter.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.buspayment.history.BusTicketHistoryPresenter;
import kz.velreno.ui.module.buspayment.model.TicketItem;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.repeater.RepeaterBindings;
import kz.velreno.ui.widget.repeater.TimestampedRepeater;

public class ViewBusPaymentHistoryBindingImpl extends BusPaymentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final CoordinatorLayout coordinator;
    @NonNull
    private final CustomAppBar appBar;
    @NonNull
    private final OldReloadView reloadView;
    @NonNull
    private final CustomSwipeRefreshLayout swipeRefresh;
    @NonNull
    private final TimestampedRepeater repeater;
    @NonNull
    private final NoDataView noDataView;
    // variables
    private ViewBusPaymentHistoryBindingImpl.ReloadRunnable reloadRunnable;
    /**
     * Both holders are created lazily in executeBindings and then kept; each rebind points the
     * same instance at the current presenter through withModel.
     */
    private ViewBusPaymentHistoryBindingImpl.RetryRunnable retryRunnable;
    // one bit per registered observable; 0x80 marks a full rebind
    private long dirtyFlags = -1L;

    public ViewBusPaymentHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped, and indices 0 to 5 match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewBusPaymentHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, local field ids 0 to 6, that onFieldChange handles.
        super(bindingComponent, root, 7);
        coordinator = (CoordinatorLayout) bindings[0];
        // Clearing each tag removes the binding marker once the view has been captured.
        coordinator.setTag(null);
        appBar = (CustomAppBar) bindings[1];
        appBar.setTag(null);
        reloadView = (OldReloadView) bindings[2];
        reloadView.setTag(null);
        swipeRefresh = (CustomSwipeRefreshLayout) bindings[3];
        swipeRefresh.setTag(null);
        repeater = (TimestampedRepeater) bindings[4];
        repeater.setTag(null);
        noDataView = (NoDataView) bindings[5];
        noDataView.setTag(null);
        setRootTag(root);
        // Only bit 128 is set here, and every mask in executeBindings includes 0x80, so the first
        // pass binds every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The field starts at -1, so this reports pending work until the first executeBindings
            // clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed because bit 128 alone already enables every
            // block.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 134: id of the model variable
        if (134 == variableId) {
            setBusPaymentModel((BusTicketHistoryPresenter) variable);
        } else {
            // Unknown ids return false, so the caller learns that this binding has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 refreshing, 1 items, 2 refresh
        // state, 3 load-more state, 4 loading visible, 5 presenter, 6 empty visible. Each slot
        // sets its own bit, 1 shifted left by the slot id.
        switch (localFieldId) {
            case 0:
                return onRefreshingChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onItemsChanged((ObservableList<TicketItem>) object, fieldId);
            case 2:
                return onRefreshStateChanged((SelectionCounter) object, fieldId);
            case 3:
                return onLoadMoreStateChanged((SelectionCounter) object, fieldId);
            case 4:
                return onLoadingVisibleChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onBusPaymentChanged((BusTicketHistoryPresenter) object, fieldId);
            case 6:
                return onEmptyVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onBusPaymentChanged(BusTicketHistoryPresenter busPaymentModel, int fieldId) {
        // fieldId 0 is the whole-object notification. Other property ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                // Every mask in executeBindings includes 0x20, so a presenter change re-reads all
                // of its properties and rebinds every view.
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onRefreshingChanged(ObservableBoolean refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemsChanged(ObservableList<TicketItem> items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onRefreshStateChanged(SelectionCounter refreshState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadMoreStateChanged(SelectionCounter loadMoreState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmptyVisibleChanged(ObservableBoolean emptyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingVisibleChanged(ObservableBoolean loadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    public void setBusPaymentModel(@Nullable BusTicketHistoryPresenter model) {
        // The presenter is registered in slot 5 before it is stored, so its own whole-object
        // notifications set bit 32.
        updateRegistration(5, model);
        this.viewModel = model;
        synchronized (this) {
            dirtyFlags |= 32;
        }
        // 134 is the same id that setVariable accepts.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean loading = false;
        boolean loadMoreActive = false;
        boolean refreshActive = false;
        boolean reloadEnabled = false;
        boolean isDialogVisible = false;
        ObservableList<TicketItem> items = null;
        ObservableBoolean loadingObservable = null;
        SelectionCounter refreshStatus = null;
        SelectionCounter loadMoreStatus = null;
        ViewBusPaymentHistoryBindingImpl.ReloadRunnable model = null;
        ObservableBoolean isEmptyObservable = null;
        Function0<Unit> reloadAction = null;
        BusTicketHistoryPresenter busTicketHistoryPresenter;
        ViewBusPaymentHistoryBindingImpl.RetryRunnable ticketModel = null;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        busTicketHistoryPresenter = this.viewModel;
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xa0 is bit 32 (presenter) or bit 128 (full rebind), because the callbacks depend
            // only on which presenter is set. With a null presenter, ticketModel, model and
            // reloadAction stay null, so the callbacks are bound as null.
            if ((dirtyFlags & 0xa0L) != 0) {
                if (busTicketHistoryPresenter != null) {
                    if (retryRunnable == null) {
                        retryRunnable = new RetryRunnable();
                    }
                    ticketModel = retryRunnable.withModel(busTicketHistoryPresenter);
                    if (reloadRunnable == null) {
                        reloadRunnable = new ReloadRunnable();
                    }
                    model = reloadRunnable.withModel(busTicketHistoryPresenter);
                    reloadAction = busTicketHistoryPresenter.getReloadAction();
                }
            }
            // For example, a toggle of refreshing gives dirtyFlags 0x01. Then 0x01 & 0xa1 is
            // non-zero and this block runs, while 0x01 & 0xa2 is zero and the items block is
            // skipped.
            if ((dirtyFlags & 0xa1L) != 0) {
                loadingObservable = busTicketHistoryPresenter == null ? null : busTicketHistoryPresenter.getRefreshing();
                // The slot 0 listener moves to whatever observable the presenter returns now,
                // dropping any previous one. A null observable leaves the slot unregistered.
                updateRegistration(0, loadingObservable);
                loading = loadingObservable == null ? false : loadingObservable.get();
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                items = busTicketHistoryPresenter == null ? null : busTicketHistoryPresenter.getTicketItems();
                updateRegistration(1, items);
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                refreshStatus = busTicketHistoryPresenter == null ? null : busTicketHistoryPresenter.getRefreshState();
                updateRegistration(2, refreshStatus);
                // A missing status binds as false.
                refreshActive = refreshStatus == null ? false : refreshStatus.get();
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                loadMoreStatus = busTicketHistoryPresenter == null ? null : busTicketHistoryPresenter.getLoadMoreState();
                updateRegistration(3, loadMoreStatus);
                loadMoreActive = loadMoreStatus == null ? false : loadMoreStatus.get();
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                // The local loadingObservable is reused here. Its earlier value has already been
                // read into loading.
                loadingObservable = busTicketHistoryPresenter == null ? null : busTicketHistoryPresenter.getLoadingVisible();
                updateRegistration(4, loadingObservable);
                reloadEnabled = loadingObservable == null ? false : loadingObservable.get();
            }
            // 0xe0 combines the empty-visible bit 64 with the presenter and full-rebind bits.
            if ((dirtyFlags & 0xe0L) != 0) {
                isEmptyObservable = busTicketHistoryPresenter == null ? null : busTicketHistoryPresenter.getEmptyVisible();
                updateRegistration(6, isEmptyObservable);
                isDialogVisible = isEmptyObservable == null ? false : isEmptyObservable.get();
            }
        }
        // Each view update uses the same mask as the read that feeds it, so a view is touched only
        // when its source bit was set.
        if ((dirtyFlags & 0xa0L) != 0) {
            // The app bar's back callback receives the presenter's reload action function, or null
            // when no presenter is set.
            CustomAppBarBinder.bindOnBackPressed(this.appBar, reloadAction);
            OldReloadView.applyReloadCallback(this.reloadView, model);
            // The reload view and the swipe gesture share one ReloadRunnable, so both end in
            // refreshTickets.
            SwipeRefreshBindings.setOnRefresh(this.swipeRefresh, model);
            // The repeater's load-more callback is the RetryRunnable, which calls loadNextPage.
            RepeaterBindings.bindLoadMoreCallback(this.repeater, ticketModel);
            RepeaterBindings.bindViewModel(this.repeater, busTicketHistoryPresenter);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            OldReloadView.applyEnabled(this.reloadView, reloadEnabled);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // The swipe spinner follows refreshState, not the refreshing observable.
            SwipeRefreshBindings.setRefreshing(this.swipeRefresh, refreshActive);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            RepeaterBindings.bindItems(this.repeater, items);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            RepeaterBindings.bindLoading(this.repeater, loadMoreActive);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The refreshing flag drives bindReset on the repeater, not the spinner.
            RepeaterBindings.bindReset(this.repeater, loading);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The no-data view is shown only when the presenter reports emptyVisible as true, and
            // hidden when no presenter is set.
            ViewBindings.setVisibleIf(this.noDataView, isDialogVisible);
        }
    }

    /**
     * A reusable callback that asks the presenter for the next page. withModel returns null for a
     * null presenter, so an adapter never receives an instance whose run would dereference a null
     * model.
     */
    public static class RetryRunnable implements Runnable {

        private kz.velreno.ui.module.buspayment.history.BusTicketHistoryPresenter model;

        public ViewBusPaymentHistoryBindingImpl.RetryRunnable withModel(kz.velreno.ui.module.buspayment.history.BusTicketHistoryPresenter model) {
            this.model = model;
            return (model == null) ? null : this;
        }

        @Override
        public void run() {
            model.loadNextPage();
        }
    }

    /**
     * A reusable callback that asks the presenter to refresh its tickets. It follows the same null
     * rule as RetryRunnable, returning itself only while a presenter is set.
     */
    public static class ReloadRunnable implements Runnable {

        private kz.velreno.ui.module.buspayment.history.BusTicketHistoryPresenter model;

        public ViewBusPaymentHistoryBindingImpl.ReloadRunnable withModel(kz.velreno.ui.module.buspayment.history.BusTicketHistoryPresenter model) {
            this.model = model;
            return (model == null) ? null : this;
        }

        @Override
        public void run() {
            model.refreshTickets();
        }
    }

}
