/*
 * Keeps a BranchReviewsPresenter in sync with an app bar, a swipe refresh layout and the inherited
 * repeater through dirty bits: 0x1 rating toggle (slot 0), 0x2 review rows (slot 1), 0x4
 * SelectionCounter (slot 2), 0x8 presenter (slot 3), 0x10 full rebind. Setters and change
 * callbacks set bits under the lock and request a rebind. executeBindings snapshots and clears the
 * bits, re-reads the marked values and feeds them to static adapters. Three cached listener stubs
 * forward view callbacks to the presenter.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.searchbranch.reviewdetail.BranchReviewsPresenter;
import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewRow;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

public class ViewSearchBranchDetailReviewsBindingImpl extends SearchBranchBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        // The reload container is found by its id at index 4 rather than by a binding tag, and
        // unlike the tagged views it is not given setTag(null) below.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.reload_view_container, 4);
    }
    // views
    private final CustomAppBar appBar;
    private final CustomSwipeRefreshLayout swipeRefresh;
    // listener stubs
    private ScrollTask scrollTask;
    private RetryAction retryAction;
    private ReloadTask reloadTask;

    public ViewSearchBranchDetailReviewsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are five slots: 0 root coordinator, 1 app bar, 2 swipe refresh, 3 repeater, 4
        // reload container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }
    private ViewSearchBranchDetailReviewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the observer slot count for slots 0 to 3; the superclass receives the reload
        // container, the repeater and the coordinator.
        super(bindingComponent, root, 4
            , (FrameLayout) bindings[4]
            , (Repeater) bindings[3]
            , (CoordinatorLayout) bindings[0]
            );
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.swipeRefresh = (CustomSwipeRefreshLayout) bindings[2];
        this.swipeRefresh.setTag(null);
        this.repeater.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x10 outright, and because every mask in executeBindings includes
                // it, all reads and updates run.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 134 selects the presenter variable; any other id returns false.
        if (134 == variableId) {
            setBranch((BranchReviewsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBranch(BranchReviewsPresenter Branch) {
        // Slot 3 observes the presenter itself, so a whole-object change on it sets 0x8 through
        // onBranchChanged.
        updateRegistration(3, Branch);
        this.viewModel = Branch;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the rating toggle, 1 the rows list, 2 the SelectionCounter and 3 the
        // presenter. Each handler marks its bit only for fieldId 0 and otherwise returns false.
        switch (localFieldId) {
            case 0 :
                return onFlagChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onItemsChanged((ObservableList<ReviewRow>) object, fieldId);
            case 2 :
                return onStateChanged((SelectionCounter) object, fieldId);
            case 3 :
                return onBranchChanged((BranchReviewsPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onFlagChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemsChanged(ObservableList<ReviewRow> state, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(SelectionCounter observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onBranchChanged(BranchReviewsPresenter Branch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The local copy shadows the field; it is snapshotted and cleared in one locked step,
            // so changes made during binding stay marked for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableList<ReviewRow> viewModelItems = null;
        ReloadTask viewModelReload = null;
        boolean viewModelStateValue = false;
        boolean viewModelToggleValue = false;
        RetryAction viewModelRetry = null;
        ScrollTask viewModelScroll = null;
        BranchReviewsPresenter viewModel = this.viewModel;
        SelectionCounter viewModelSCounter = null;
        ObservableBoolean viewModelToggle = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1a is the rows bit, a new presenter or a full rebind. The ObservableList is
            // registered in slot 1 and passed straight to bindItems; with no presenter it is null.
            if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.items
                            viewModelItems = viewModel.getRows();
                        }
                        updateRegistration(1, viewModelItems);
            }
            // Unlike the other blocks, this one also needs a non-null presenter. Otherwise all
            // three listeners stay null and the adapters get null callbacks.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    if(scrollTask == null) {
                        scrollTask = new ScrollTask();
                    }
                    viewModelScroll = scrollTask.bindBranch(viewModel);
                    if(retryAction == null) {
                        retryAction = new RetryAction();
                    }
                    viewModelRetry = retryAction.bindBranch(viewModel);
                    if(reloadTask == null) {
                        reloadTask = new ReloadTask();
                    }
                    viewModelReload = reloadTask.bindBranch(viewModel);
            }
            // 0x19 is the rating toggle, a new presenter or a full rebind; its boolean stays false
            // when there is no toggle.
            if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.ratingToggle
                            viewModelToggle = viewModel.getRatingToggle();
                        }
                        updateRegistration(0, viewModelToggle);


                        if (viewModelToggle != null) {
                            // read viewModel.ratingToggle.value
                            viewModelToggleValue = viewModelToggle.get();
                        }
            }
            // 0x1c is the counter bit, a new presenter or a full rebind; the counter's value
            // drives the swipe refreshing indicator.
            if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selectionCounter
                            viewModelSCounter = viewModel.getLoadingState();
                        }
                        updateRegistration(2, viewModelSCounter);


                        if (viewModelSCounter != null) {
                            // read viewModel.selectionCounter.value
                            viewModelStateValue = viewModelSCounter.get();
                        }
            }
        }
        // The app bar back action runs closeScreen, swipe refresh runs refresh, and the repeater's
        // load-more callback runs retry.
        if ((dirtyFlags & 0x18L) != 0) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelRetry);
            SwipeRefreshBindings.setOnRefresh(this.swipeRefresh, viewModelReload);
            RepeaterBindings.bindLoadMoreCallback(this.repeater, viewModelScroll);
            RepeaterBindings.bindViewModel(this.repeater, viewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            SwipeRefreshBindings.setRefreshing(this.swipeRefresh, viewModelStateValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            RepeaterBindings.bindItems(this.repeater, viewModelItems);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Each change of the rating toggle passes its current value to bindReset.
            RepeaterBindings.bindReset(this.repeater, viewModelToggleValue);
        }
    }
    // Listener Stub Implementations
    public static class ScrollTask implements Runnable {
        private BranchReviewsPresenter branch;

        /**
         * bindBranch re-points the stub and returns null for a null presenter, so an adapter never
         * gets a stub whose call would dereference null.
         */
        public ScrollTask bindBranch(BranchReviewsPresenter branch) {
            this.branch = branch;
            return (branch == null) ? null : this;
        }

        @Override
        public void run() {
            // This is set as the repeater's load-more callback, so that callback ends in retry.
            this.branch.retry();
        }
    }
    /**
     * This Function0 stub serves as the app bar back callback; invoke closes the screen and
     * returns null.
     */
    public static class RetryAction implements Function0<Unit> {
        private BranchReviewsPresenter branch;

        public RetryAction bindBranch(BranchReviewsPresenter branch) {
            this.branch = branch;
            return (branch == null) ? null : this;
        }

        @Override
        public Unit invoke() {
            this.branch.closeScreen();
            return null;
        }
    }
    /**
     * This Runnable stub serves swipe refresh; run calls refresh on the bound presenter.
     */
    public static class ReloadTask implements Runnable {
        private BranchReviewsPresenter branch;

        public ReloadTask bindBranch(BranchReviewsPresenter branch) {
            this.branch = branch;
            return (branch == null) ? null : this;
        }

        @Override
        public void run() {
            this.branch.refresh();
        }
    }
    // dirty flag
    private  long dirtyFlags = -1L;
}
