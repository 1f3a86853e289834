/*
 * Binds a loan history screen to a LoanHistoryPresenter: the app bar back action, the
 * swipe-to-refresh callback and spinner, a repeater listing LoanHistoryItem objects, and an
 * empty-state view. Setting the presenter, or a change in any of its three observed members
 * (selection counter, empty-state flag, item list), sets a bit in dirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits and pushes only the affected values
 * into the views. Each observed object is registered under its own local field id from 0 to 3, and
 * onFieldChange maps that id back to its bit. Two small adapter classes turn presenter methods
 * into the Runnable and Function0 listeners the views accept.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.data.entity.loans.LoanHistoryItem;
import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.loans.history.LoanHistoryPresenter;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.repeater.RepeaterBindings;
import kz.velreno.ui.widget.repeater.TimestampedRepeater;

public class LoanHistoryBinding extends LoansHistoryBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views looked up by
     * plain id, so mapBindings finds all five views from their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;
    private final CustomAppBar appBar;
    private final CustomSwipeRefreshLayout swipeRefresh;
    private final TimestampedRepeater repeater;
    private final NoDataView emptyView;

    // Callbacks
    private RefreshTask refreshTask;
    private RetryCallback retryCallback;

    /**
     * Pending work as bits: 0x1 presenter replaced, 0x2 selection counter changed, 0x4 empty-state
     * flag changed, 0x8 item list changed, 0x10 full invalidation. It starts with every bit set
     * until the constructor's invalidateAll narrows it to 0x10.
     */
    private long dirtyFlags = -1L;

    public LoanHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings resolves five views from the root, and the array indexes it fills are the
        // ones the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                INCLUDES, VIEWS_WITH_IDS));
    }

    private LoanHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are declared, matching registration ids 0 to 3. Index 0 of the array
        // is the coordinator layout handed to the superclass.
        super(bindingComponent, root, 4, (CoordinatorLayout) bindings[0]);
        this.appBar = (CustomAppBar) bindings[1];
        // The tags were only needed to find views in mapBindings, so each one is cleared once its
        // view is held in a field.
        this.appBar.setTag(null);
        this.swipeRefresh = (CustomSwipeRefreshLayout) bindings[2];
        this.swipeRefresh.setTag(null);
        this.repeater = (TimestampedRepeater) bindings[3];
        this.repeater.setTag(null);
        this.emptyView = (NoDataView) bindings[4];
        this.emptyView.setTag(null);
        this.coordinatorLayout.setTag(null);
        // setRootTag attaches this binding to its root view. invalidateAll then schedules the
        // first full bind, so the views are filled even before any presenter is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 134 is handled, and it is routed to setHistoryViewModel. Every other id
        // reports false, which tells the caller that the variable is not part of this layout.
        boolean variableSet = true;
        if (134 == variableId) {
            setHistoryViewModel((LoanHistoryPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHistoryViewModel(LoanHistoryPresenter historyViewModel) {
        // Registering under id 0 moves the observer from the previous presenter to this one, so
        // later changes on the new presenter arrive at onFieldChange case 0.
        updateRegistration(0, historyViewModel);
        this.historyViewModel = historyViewModel;
        // The bit is written under the same lock that executeBindings uses to read and clear it,
        // so a change made while a bind is running is not lost.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that the variable changed, and the view update is
        // scheduled through requestRebind instead of running inline.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed in one locked step. Any bit set after this point waits
        // for the next pass and is not cleared by this one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LoanHistoryPresenter historyViewModel = this.historyViewModel;
        boolean historyViewModelEmptyStateGet = false;
        RetryCallback historyViewModelOnBackClickRetryCallback;
        boolean selectionCounterActive;
        ObservableList<LoanHistoryItem> historyViewModelItems;
        RefreshTask historyViewModelRefreshTask;

        // 0x1f covers every bit. When none is set, the else branch below sets every derived value
        // to null or false.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The callbacks depend only on the presenter (0x1) or a full invalidation (0x10). For
            // example, after invalidateAll the flags are 0x10, and 0x10 & 0x11 is nonzero, so the
            // callbacks are rebuilt; a lone empty-state change (0x4) skips this block.
            if ((dirtyFlags & 0x11L) != 0 && historyViewModel != null) {
                // read (historyViewModel::refresh)::toRefreshTask
                RefreshTask task = refreshTask;
                if (task == null) {
                    task = new RefreshTask();
                    refreshTask = task;
                }
                // The presenter was checked for null just above, so bind returns the cached task
                // itself, now pointing at this presenter.
                historyViewModelRefreshTask = task.bind(historyViewModel);
                // read (historyViewModel::onBackClick)::toRetryCallback
                RetryCallback callback = retryCallback;
                if (callback == null) {
                    callback = new RetryCallback();
                    retryCallback = callback;
                }
                historyViewModelOnBackClickRetryCallback = callback.bind(historyViewModel);
            } else {
                historyViewModelRefreshTask = null;
                historyViewModelOnBackClickRetryCallback = null;
            }
            // Mask 0x13 means the presenter, the selection counter or a full invalidation changed.
            // The counter is read again from the presenter's viewState and registered under id 1
            // each time, so the observer follows whichever counter object the presenter currently
            // exposes.
            if ((dirtyFlags & 0x13L) != 0) {
                SelectionCounter historyViewModelSelectionCounter;
                if (historyViewModel != null) {
                    // read historyViewModel::selectionCounter
                    historyViewModelSelectionCounter = historyViewModel.viewState;
                } else {
                    historyViewModelSelectionCounter = null;
                }
                updateRegistration(1, historyViewModelSelectionCounter);
                if (historyViewModelSelectionCounter != null) {
                    // read historyViewModel::selectionCounter.isActive
                    selectionCounterActive = historyViewModelSelectionCounter.isActive();
                } else {
                    // With no presenter or no counter, the refresh spinner is given false.
                    selectionCounterActive = false;
                }
            } else {
                selectionCounterActive = false;
            }
            // Mask 0x15 covers the empty-state flag. It is registered under id 2, so toggling it
            // alone sets 0x4. When it is null, the value passed on stays false.
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableBoolean historyViewModelEmptyState;
                if (historyViewModel != null) {
                    // read historyViewModel::emptyState
                    historyViewModelEmptyState = historyViewModel.emptyState;
                } else {
                    historyViewModelEmptyState = null;
                }
                updateRegistration(2, historyViewModelEmptyState);
                if (historyViewModelEmptyState != null) {
                    // read historyViewModel::emptyState.get()
                    historyViewModelEmptyStateGet = historyViewModelEmptyState.get();
                }
            }
            // Mask 0x19 covers the item list. It is registered under id 3, so a change to the list
            // sets 0x8 and triggers only the bindItems call below.
            if ((dirtyFlags & 0x19L) != 0) {
                if (historyViewModel != null) {
                    // read historyViewModel::items
                    historyViewModelItems = historyViewModel.items;
                } else {
                    historyViewModelItems = null;
                }
                updateRegistration(3, historyViewModelItems);
            } else {
                historyViewModelItems = null;
            }
        } else {
            historyViewModelOnBackClickRetryCallback = null;
            historyViewModelRefreshTask = null;
            historyViewModelItems = null;
            historyViewModelEmptyStateGet = false;
            selectionCounterActive = false;
        }
        // The view updates reuse the same masks as the reads above, so each setter runs only when
        // one of its inputs may have changed.
        if ((dirtyFlags & 0x11L) != 0) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, historyViewModelOnBackClickRetryCallback);
            SwipeRefreshBindings.setOnRefresh(this.swipeRefresh, historyViewModelRefreshTask);
            // The repeater receives the presenter itself here and its item list separately under
            // 0x19, so a list change does not rebind the presenter.
            RepeaterBindings.bindViewModel(this.repeater, historyViewModel);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The spinner state follows the selection counter's isActive value.
            SwipeRefreshBindings.setRefreshing(this.swipeRefresh, selectionCounterActive);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // One emptyState value drives both calls, with gone-if on the repeater and visible-if
            // on the empty view, so the two views switch together on one change.
            ViewBindings.setGoneIf(this.repeater, historyViewModelEmptyStateGet);
            ViewBindings.setVisibleIf(this.emptyView, historyViewModelEmptyStateGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            RepeaterBindings.bindItems(this.repeater, historyViewModelItems);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x10 left by invalidateAll before the
            // first executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced with 0x10 instead of ORed. Because 0x10 matches every mask in
            // executeBindings, one pass reads and binds everything.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to the handler that sets its bit. Unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onHistoryChanged((LoanHistoryPresenter) object, fieldId);
            case 1:
                return onViewStateChanged((SelectionCounter) object, fieldId);
            case 2:
                return onEmptyStateChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onItemsChanged((ObservableList<LoanHistoryItem>) object, fieldId);
        }
        return false;
    }

    private boolean onHistoryChanged(LoanHistoryPresenter historyViewModel, int fieldId) {
        // Only field id 0 marks the object dirty. Any other field id returns false and leaves the
        // flags unchanged. The three handlers below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewStateChanged(SelectionCounter viewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyStateChanged(ObservableBoolean emptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemsChanged(ObservableList<LoanHistoryItem> LoansHistoryViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Adapts the presenter's onBackClick to a Function0. bind returns null for a null presenter,
     * so the app bar gets no handler at all instead of one holding null.
     */
    public static class RetryCallback implements Function0<Unit> {
        private LoanHistoryPresenter value;
        public RetryCallback bind(LoanHistoryPresenter value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public Unit invoke() {
            this.value.onBackClick();
            return null;
        }
    }
    /**
     * Adapts the presenter's refresh to a Runnable for the swipe-refresh view. bind returns null
     * for a null presenter, as RetryCallback does.
     */
    public static class RefreshTask implements java.lang.Runnable {
        private LoanHistoryPresenter value;
        public RefreshTask bind(LoanHistoryPresenter value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void run() {
            this.value.refresh();
        }
    }
}
