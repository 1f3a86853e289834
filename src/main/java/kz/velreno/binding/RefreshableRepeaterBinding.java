/*
 * Binds the balance-history screen: a FrameLayout root holds a swipe-refresh layout around a
 * repeater list, plus a no-data view. setViewModel registers the view model, and executeBindings
 * registers four observables it exposes, each in its own slot. A change in any of them comes back
 * through onFieldChange and sets one dirty bit. executeBindings takes and clears the bits under
 * the lock, reads only the values whose mask is hit, then writes only to the views those masks
 * cover, so a loading-state change touches nothing but the swipe layout's refreshing flag. Two
 * small runnables, cached and rebound to the current view model, carry the swipe and load-more
 * actions.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.balancehistory.BalanceHistoryViewModel;
import kz.velreno.balancehistory.HistoryItemUiModel;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.repeater.RepeaterBindings;
import kz.velreno.ui.widget.repeater.TimestampedRepeater;

public class RefreshableRepeaterBinding extends ViewBalanceHistoryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout mboundView0;
    private final CustomSwipeRefreshLayout mboundView1;
    private final TimestampedRepeater mboundView2;
    private final NoDataView mboundView3;
    // Bits mark which bindings must be re-run on the next executeBindings()
    private long mDirtyFlags = -1;
    /**
     * Created lazily on the first pass that has a view model and reused afterwards; only their
     * target view model changes.
     */
    private RefreshRunnable mViewModelRefreshRunnable;
    private ReloadRunnable mViewModelReloadRunnable;

    public RefreshableRepeaterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RefreshableRepeaterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed-field slots: 0 view model, 1 list-visible flag, 2 items, 3 empty state and
        // 4 loading state, matching the cases in onFieldChange.
        super(bindingComponent, root, 5);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomSwipeRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TimestampedRepeater) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (NoDataView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (134 != variableId) {
            return false;
        }
        setViewModel((BalanceHistoryViewModel) variable);
        return true;
    }

    public void setViewModel(BalanceHistoryViewModel viewModel) {
        // Slot 0 makes view model notifications come back as local id 0, which sets bit 1 just as
        // this setter does.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        RefreshRunnable refreshRunnable;
        ObservableBoolean observableBoolean;
        ObservableList<HistoryItemUiModel> observableList;
        SelectionCounter selectionCounter;
        boolean isEmpty;
        boolean loading;
        boolean listVisible;
        ReloadRunnable reloadRunnable;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BalanceHistoryViewModel balanceHistoryViewModel = this.mViewModel;
        SelectionCounter selectionCounter2 = null;
        // Bits are 1 view model, 2 list visible, 4 items, 8 empty state, 16 loading state and 32
        // full invalidation; 63 is all of them. Each section below tests its own bit ORed with 1
        // and 32, so 49 is 16|1|32.
        if ((dirtyFlags & 63) != 0) {
            // With no view model both runnables stay null, so the views below are given null
            // actions instead of ones that would call into a missing view model.
            if ((dirtyFlags & 33) == 0 || balanceHistoryViewModel == null) {
                reloadRunnable = null;
                refreshRunnable = null;
            } else {
                if (this.mViewModelReloadRunnable == null) {
                    this.mViewModelReloadRunnable = new ReloadRunnable();
                }
                reloadRunnable = this.mViewModelReloadRunnable.bind(balanceHistoryViewModel);
                if (this.mViewModelRefreshRunnable == null) {
                    this.mViewModelRefreshRunnable = new RefreshRunnable();
                }
                refreshRunnable = this.mViewModelRefreshRunnable.bind(balanceHistoryViewModel);
            }
            if ((dirtyFlags & 35) != 0) {
                observableBoolean = balanceHistoryViewModel != null ? balanceHistoryViewModel.getListVisible() : null;
                // Registration runs even when the value is null, so a flag from a previous view
                // model stops triggering rebinds.
                updateRegistration(1, observableBoolean);
                listVisible = observableBoolean != null ? observableBoolean.get() : false;
            } else {
                observableBoolean = null;
                listVisible = false;
            }
            if ((dirtyFlags & 37) != 0) {
                observableList = balanceHistoryViewModel != null ? balanceHistoryViewModel.getItems() : null;
                updateRegistration(2, observableList);
            } else {
                observableList = null;
            }
            if ((dirtyFlags & 41) != 0) {
                ObservableBoolean emptyState = balanceHistoryViewModel != null ? balanceHistoryViewModel.getEmptyState() : null;
                updateRegistration(3, emptyState);
                isEmpty = emptyState != null ? emptyState.get() : false;
            } else {
                isEmpty = false;
            }
            if ((dirtyFlags & 49) != 0) {
                if (balanceHistoryViewModel != null) {
                    selectionCounter2 = balanceHistoryViewModel.getLoadingState();
                }
                selectionCounter = selectionCounter2;
                updateRegistration(4, selectionCounter2);
                // A missing view model or counter reads as false, so the swipe layout is told it
                // is not refreshing.
                loading = selectionCounter != null ? selectionCounter.get() : false;
            } else {
                selectionCounter = selectionCounter2;
                loading = false;
            }
        } else {
            reloadRunnable = null;
            refreshRunnable = null;
            observableBoolean = null;
            observableList = null;
            selectionCounter = null;
            isEmpty = false;
            loading = false;
            listVisible = false;
        }
        // Views are written only under the same masks used for reading above, so the null and
        // false defaults of skipped sections never reach a view. Example: an empty-state change
        // alone gives flags 8; only 8 & 41 is nonzero, so just the no-data view's visibility is
        // set.
        if ((dirtyFlags & 33) != 0) {
            SwipeRefreshBindings.setOnRefresh(this.mboundView1, reloadRunnable);
            RepeaterBindings.bindLoadMoreCallback(this.mboundView2, refreshRunnable);
            RepeaterBindings.bindViewModel(this.mboundView2, balanceHistoryViewModel);
        }
        if ((dirtyFlags & 49) != 0) {
            SwipeRefreshBindings.setRefreshing(this.mboundView1, loading);
        }
        if ((dirtyFlags & 37) != 0) {
            RepeaterBindings.bindItems(this.mboundView2, observableList);
        }
        if ((dirtyFlags & 35) != 0) {
            RepeaterBindings.bindReset(this.mboundView2, listVisible);
        }
        if ((dirtyFlags & 41) != 0) {
            ViewBindings.setVisibleIf(this.mboundView3, isEmpty);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is in every mask, so a full invalidation re-reads every value and rewrites
            // every view. Assigning instead of ORing drops other pending bits, which bit 32
            // already covers.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a slot from the constructor's count to its own dirty bit. The helpers
        // ignore notifications with a nonzero field id and return false for them, so no rebind
        // follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BalanceHistoryViewModel) object, fieldId);
            case 1:
                return onChangeListVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeItems((ObservableList) object, fieldId);
            case 3:
                return onChangeEmptyState((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeLoadingState((SelectionCounter) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(BalanceHistoryViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeListVisible(ObservableBoolean listVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeItems(ObservableList<HistoryItemUiModel> items, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeEmptyState(ObservableBoolean emptyState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeLoadingState(SelectionCounter loadingState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    public static class ReloadRunnable implements Runnable {
        private BalanceHistoryViewModel viewModel;

        /**
         * Stores the view model and returns this, or null for a null view model, so the caller
         * hands the view a null action rather than a runnable with no target.
         */
        public ReloadRunnable bind(BalanceHistoryViewModel value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void run() {
            // Handed to SwipeRefreshBindings.setOnRefresh in executeBindings; running it asks the
            // view model to load its first page.
            this.viewModel.loadFirstPage();
        }
    }

    public static class RefreshRunnable implements Runnable {
        private BalanceHistoryViewModel viewModel;

        public RefreshRunnable bind(BalanceHistoryViewModel value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void run() {
            // Handed to the repeater's load-more binding rather than to the swipe layout; running
            // it calls the view model's refresh.
            this.viewModel.refresh();
        }
    }
}
