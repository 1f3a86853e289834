/*
 * Keeps a BranchDetailBranchesPresenter in sync with an app bar, reload view, swipe refresh layout
 * and repeater through a dirty-flag scheme. Setting the presenter, or a change in one of the
 * observables it exposes, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears the flags under the lock, re-reads only the values whose bits are set, and
 * re-registers observers on what it read. It pushes the results through static binding adapters,
 * and two cached listener objects route the views' refresh, retry and back actions to the
 * presenter.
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

import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.searchbranch.branches.BranchDetailBranchesPresenter;
import kz.velreno.ui.module.searchbranch.model.BranchUiModel;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

/**
 * Binds a BranchDetailBranchesPresenter to an app bar, reload view, swipe refresh and repeater. Dirty
 * bits: 0x1 loading field (slot 0), 0x2 presenter (slot 1), 0x4 items controller (slot 2), 0x8
 * branches field (slot 3), 0x10 full rebind.
 */
public class ViewSearchBranchDetailBranchesBindingImpl extends AbstractSearchBranchBinding  {

    /**
     * There are no included layouts, and with a null id table mapBindings fills the view array
     * only from binding-tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final CustomAppBar mAppBar;
    @NonNull
    private final OldReloadView mReloadView;
    @NonNull
    private final CustomSwipeRefreshLayout mSwipeRefresh;
    @NonNull
    private final Repeater mRepeater;

    /**
     * The listener wrappers are created once and re-pointed at each new presenter, so every rebind
     * reuses the same objects.
     */
    private RefreshRunnable mRefreshRunnable;
    private ReloadAction mReloadAction;

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll replaces it with the
     * full-rebind bit 0x10.
     */
    private long mDirtyFlags = -1;

    public ViewSearchBranchDetailBranchesBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns five views at fixed indices: 0
        // coordinator, 1 app bar, 2 reload view, 3 swipe refresh, 4 repeater.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewSearchBranchDetailBranchesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the observer slot count, matching slots 0 to 3 used by updateRegistration.
        super(bindingComponent, root, 4,(CoordinatorLayout) bindings[0]);
        this.mAppBar = (CustomAppBar) bindings[1];
        // Each view's binding tag is cleared once mapBindings has located the view.
        this.mAppBar.setTag(null);
        this.mReloadView = (OldReloadView) bindings[2];
        this.mReloadView.setTag(null);
        this.mSwipeRefresh = (CustomSwipeRefreshLayout) bindings[3];
        this.mSwipeRefresh.setTag(null);
        this.mRepeater = (Repeater) bindings[4];
        this.mRepeater.setTag(null);
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // 134 is the only id this binding accepts; any other id returns false, so the caller knows
        // the variable was not taken.
        if (134 == variableId) {
            setViewModel((BranchDetailBranchesPresenter) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BranchDetailBranchesPresenter value) {
        // Slot 1 observes the presenter itself. Re-registering drops the observer on any earlier
        // presenter, and a null value just empties the slot.
        updateRegistration(1, value);
        this.presenter = value;
        // The flags are shared with executeBindings and the change callbacks, so every read and
        // write of them happens under this lock.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelLoading = false;
        SelectionCounter viewModelLoadingState = null;
        boolean viewModelLoadingStateLoading = false;
        List<BranchUiModel> viewModelBranchesGet = null;
        RefreshRunnable viewModelOnRetryClickAndroidLangRunnableNull = null;
        kz.velreno.ui.module.searchbranch.branches.BranchDetailBranchesPresenter viewModel = presenter;
        androidx.databinding.ObservableField<java.util.List<kz.velreno.ui.module.searchbranch.model.BranchUiModel>> viewModelBranches = null;
        ReloadAction viewModelOnBackClickKotlinFunction0 = null;

        // Taking and zeroing the flags in one locked step means a change that arrives mid-bind
        // sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x13 is the loading bit, the presenter bit or a full rebind. If only the branches
            // field changed (0x8), this block and its matching apply below are both skipped, and
            // the reload view is left untouched.
            if ((dirtyFlags & 0x13L) != 0) {
                ObservableBoolean viewModelLoadingField = null;
                if (viewModel != null) {
                    viewModelLoadingField = viewModel.getLoading();
                }
                // With no presenter the field is null, and registering null removes the old
                // loading observer from slot 0.
                updateRegistration(0, viewModelLoadingField);
                if (viewModelLoadingField != null) {
                    viewModelLoading = viewModelLoadingField.get();
                }
            } else {
                viewModelLoading = false;
            }
            // 0x16 reacts to the SelectionCounter bit 0x4, a new presenter or a full rebind. The
            // counter is registered in slot 2, so its changes set 0x4.
            if ((dirtyFlags & 0x16L) != 0) {
                if (viewModel != null) {
                    viewModelLoadingState= viewModel.getLoadingState();
                }
                updateRegistration(2, viewModelLoadingState);
                if (viewModelLoadingState != null) {
                    viewModelLoadingStateLoading = viewModelLoadingState.get();
                }
            } else {
                viewModelLoadingStateLoading = false;
            }
            // The listeners are rebuilt only for a new presenter or a full rebind. With a null
            // presenter both stay null, and the views below receive null callbacks.
            if ((dirtyFlags & 0x12L) != 0) {
                if (viewModel != null) {
                    RefreshRunnable refreshRunnable = mRefreshRunnable;
                    if (refreshRunnable == null) {
                        refreshRunnable = new RefreshRunnable();
                        mRefreshRunnable = refreshRunnable;
                    }
                    viewModelOnRetryClickAndroidLangRunnableNull = refreshRunnable.bind(viewModel);
                    ReloadAction reloadAction = mReloadAction;
                    if (reloadAction == null) {
                        reloadAction = new ReloadAction();
                        mReloadAction = reloadAction;
                    }
                    viewModelOnBackClickKotlinFunction0 = reloadAction.bind(viewModel);
                }
            }
            // 0x1a covers the branches bit 0x8, a new presenter and a full rebind. A null
            // presenter or field leaves the list null.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelBranches = viewModel.getBranches();
                }
                updateRegistration(3, viewModelBranches);
                if (viewModelBranches != null) {
                    viewModelBranchesGet = viewModelBranches.get();
                }
            }
        }
        // One refresh runnable goes to both the reload view and the swipe layout, so either ends
        // in onRetryClick. The app bar's back action calls onBackClick.
        if ((dirtyFlags & 0x12L) != 0) {
            CustomAppBarBinder.bindOnBackPressed(this.mAppBar, viewModelOnBackClickKotlinFunction0);
            OldReloadView.applyReloadCallback(this.mReloadView, viewModelOnRetryClickAndroidLangRunnableNull);
            SwipeRefreshBindings.setOnRefresh(this.mSwipeRefresh, viewModelOnRetryClickAndroidLangRunnableNull);
            RepeaterBindings.bindViewModel(this.mRepeater, viewModel);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            OldReloadView.applyEnabled(this.mReloadView, viewModelLoading);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            SwipeRefreshBindings.setRefreshing(this.mSwipeRefresh, viewModelLoadingStateLoading);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null list is passed through unchanged when there is no presenter or the field
            // holds nothing.
            RepeaterBindings.bindItems(this.mRepeater, viewModelBranchesGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the full-rebind bit 0x10.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because every mask tested in executeBindings includes
            // 0x10, so this bit alone forces all reads and updates.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading ObservableBoolean, 1 the presenter, 2 the SelectionCounter and 3
        // the branches field; each handler sets the matching dirty bit.
        switch (localFieldId) {
        case 0 :
            return onChangeIsRefreshing((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeViewModel((BranchDetailBranchesPresenter) object, fieldId);
        case 2 :
            return onChangeIsLoading((SelectionCounter) object, fieldId);
        case 3 :
            return onChangeBranches((ObservableField<List<BranchUiModel>>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind follows.
        return false;
    }
    private boolean onChangeViewModel(BranchDetailBranchesPresenter object, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the presenter dirty; a change reported
        // under any other property id returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsRefreshing(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(SelectionCounter object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBranches(ObservableField<List<BranchUiModel>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * This Runnable is handed to the reload view and the swipe layout, and run forwards to the
     * bound presenter's onRetryClick.
     */
    public static class RefreshRunnable implements java.lang.Runnable {
        private BranchDetailBranchesPresenter viewModel;

        public RefreshRunnable bind(BranchDetailBranchesPresenter vm) {
            this.viewModel = vm;
            // Returning null for a null presenter lets the binding pass no listener at all,
            // instead of one whose run would dereference null.
            return vm == null ? null : this;
        }

        @Override
        public void run() {
            viewModel.onRetryClick();
        }
    }
    /**
     * This Kotlin Function0 wrapper serves as the app bar back callback; invoke calls onBackClick
     * on the bound presenter and returns null.
     */
    public static class ReloadAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private BranchDetailBranchesPresenter viewModel;

        public ReloadAction bind(BranchDetailBranchesPresenter vm) {
            this.viewModel = vm;
            return vm == null ? null : this;
        }

        @Override
        public kotlin.Unit invoke() {
            viewModel.onBackClick();
            return null;
        }
    }
}
