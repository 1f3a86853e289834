/*
 * Binds the branch list screen's six views to a BranchListViewModel and keeps them current.
 * setViewModel, or a change reported by an observed field through onFieldChange, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock. It reads only the view-model fields whose bit groups are dirty, re-registers
 * listeners on them, and pushes the values into the app bar, reload view, swipe-refresh layout,
 * repeater and no-data view. Two small adapter classes turn the view model into the back and
 * reload callbacks the widgets expect.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.data.entity.branch.Branch;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.management.branch.BranchListViewModel;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

@SuppressWarnings({
    "unchecked",
    "RedundantCast"
})
public class BranchesBinding extends ViewManagementBranchesBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // Adapters are created once on first need and afterwards only re-pointed at the current view
    // model, so each rebind reuses the same instances.
    private ViewModelCallback viewModelCallback;
    private ViewModelRunnable viewModelRunnable;
    // One bit per observed field that still has to be rebound
    private long mDirtyFlags;
    private final CoordinatorLayout coordinatorLayout;
    private final CustomAppBar appBar;
    private final OldReloadView reloadView;
    private final CustomSwipeRefreshLayout swipeRefresh;
    private final Repeater repeater;
    private final NoDataView noDataView;

    // Finds the six views under root and hands them to the private constructor as an array.
    public BranchesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, BranchesBinding.sIncludes, BranchesBinding.sViewsWithIds));
    }

    // Slot 2 listener: only field id 0 counts as a change and marks bit 4; any other id returns
    // false and nothing is rebound.
    private boolean onChangeItemViewModel(BranchListViewModel viewModel, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4;
            }

            return true;
        }

        return false;
    }

    // Slot 4 listener for the branch list; marks bit 16.
    private boolean onChangeBranches(ObservableList<Branch> branches, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16;
            }

            return true;
        }

        return false;
    }

    // Slot 0 listener for the loader; marks bit 1.
    private boolean onChangeLoading(SelectionCounter loading, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        }

        return false;
    }

    // Slot 3 listener for the empty-state flag; marks bit 8.
    private boolean onChangeEmpty(ObservableBoolean empty, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8;
            }

            return true;
        }

        return false;
    }

    // Slot 1 listener for the refreshing flag; marks bit 2.
    private boolean onChangeRefreshing(ObservableBoolean refreshing, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2;
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 134 is accepted; any other id returns false, telling the caller this
        // binding ignored it.
        if(134 == variableId) {
            this.setViewModel((BranchListViewModel)variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(BranchListViewModel viewModel) {
        // Slot 2 now listens to the new view model, replacing the listener on any previous one.
        this.updateRegistration(2, viewModel);
        this.detailModel = viewModel;
        synchronized(this) {
            // Bit 4 is part of every mask tested in executeBindings (37, 36, 38, 44, 52), so a new
            // view model refreshes every view.
            this.mDirtyFlags |= 4;
        }
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ViewModelCallback viewModelCallback;
        long dirtyFlags;
        boolean loadingValue;
        ObservableList<Branch> branchesField;
        BranchListViewModel viewModel;
        ViewModelRunnable viewModelRunnable;
        boolean refreshingValue;
        boolean anotherFlag;
        SelectionCounter loadingField;
        ObservableBoolean refreshingField;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits for the next rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With a null view model the fields below keep these defaults, so widgets receive null
        // callbacks, null items and false flags.
        viewModel = this.detailModel;
        loadingValue = false;
        viewModelCallback = null;
        anotherFlag = false;
        refreshingValue = false;
        viewModelRunnable = null;
        branchesField = null;
        loadingField = null;
        refreshingField = null;
        // 63 covers all six bits, so this block runs whenever anything is dirty.
        if((63 & dirtyFlags) != 0) {
            // 37 is 32|4|1: a full invalidate, a new view model, or a loader change.
            if((dirtyFlags & 37) != 0) {
                if(viewModel != null) {
                    loadingField = viewModel.getLoader();
                }

                // Registering null when there is no view model drops the old listener in slot 0.
                this.updateRegistration(0, loadingField);
                if(loadingField != null) {
                    loadingValue = loadingField.get();
                }
            }

            // 36 is 32|4: callbacks depend only on which view model is bound, not on its
            // observable fields.
            if((dirtyFlags & 36) != 0 && viewModel != null) {
                if(this.viewModelCallback == null) {
                    this.viewModelCallback = new ViewModelCallback();
                }

                viewModelCallback = this.viewModelCallback.setValue(viewModel);
                if(this.viewModelRunnable == null) {
                    this.viewModelRunnable = new ViewModelRunnable();
                }

                viewModelRunnable = this.viewModelRunnable.setValue(viewModel);
            }

            // 38 is 32|4|2: invalidate, new view model or refreshing change.
            if((dirtyFlags & 38) != 0) {
                if(viewModel != null) {
                    refreshingField = viewModel.getRefreshing();
                }

                this.updateRegistration(1, refreshingField);
                if(refreshingField != null) {
                    refreshingValue = refreshingField.get();
                }
            }

            // 44 is 32|8|4. The refreshingField local is reused here to hold the empty-state
            // field, and its value goes into anotherFlag.
            if((dirtyFlags & 44) != 0) {
                if(viewModel != null) {
                    refreshingField = viewModel.getEmptyState();
                }

                this.updateRegistration(3, refreshingField);
                if(refreshingField != null) {
                    anotherFlag = refreshingField.get();
                }
            }

            // 52 is 32|16|4; the list is only registered here, and the list object itself is
            // passed to the repeater below.
            if((dirtyFlags & 52) != 0) {
                if(viewModel != null) {
                    branchesField = viewModel.getBranches();
                }

                this.updateRegistration(4, branchesField);
            }
        }

        // The menu does not depend on the view model, so it is bound only on a full invalidate
        // (bit 32).
        if((dirtyFlags & 32) != 0) {
            CustomAppBarBinder.bindMenu(this.appBar, R.menu.menu_branches);
        }

        // A null view model yields null callbacks here, because each setValue returns null for it.
        if((dirtyFlags & 36) != 0) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelCallback);
            CustomAppBarBinder.bindOnMenuItemClickListener(this.appBar, viewModel);
            OldReloadView.applyReloadCallback(this.reloadView, viewModelRunnable);
            SwipeRefreshBindings.setOnRefresh(this.swipeRefresh, viewModelRunnable);
            RepeaterBindings.bindViewModel(this.repeater, viewModel);
        }

        if((38 & dirtyFlags) != 0) {
            OldReloadView.applyEnabled(this.reloadView, refreshingValue);
        }

        // The loader value drives the swipe layout's spinner, while the refreshing flag above
        // drives the reload view.
        if((dirtyFlags & 37) != 0) {
            SwipeRefreshBindings.setRefreshing(this.swipeRefresh, loadingValue);
        }

        if((dirtyFlags & 52) != 0) {
            RepeaterBindings.bindItems(this.repeater, branchesField);
        }

        // Example: the empty flag toggles, so bit 8 is set; 8 matches only mask 44 (and 63), so
        // just the no-data view's visibility is updated.
        if((dirtyFlags & 44) != 0) {
            ViewBindings.setVisibleIf(this.noDataView, anotherFlag);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set.
            return this.mDirtyFlags == 0 ? false : true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 32 alone satisfies every mask in executeBindings, so this forces a complete
            // rebind.
            this.mDirtyFlags = 32;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean fieldChanged = false;
        switch(localFieldId) {
            case 0: {
                fieldChanged = this.onChangeLoading(((SelectionCounter)object), fieldId);
                break;
            }
            case 1: {
                fieldChanged = this.onChangeRefreshing(((ObservableBoolean)object), fieldId);
                break;
            }
            case 2: {
                fieldChanged = this.onChangeItemViewModel(((BranchListViewModel)object), fieldId);
                break;
            }
            case 3: {
                fieldChanged = this.onChangeEmpty(((ObservableBoolean)object), fieldId);
                break;
            }
            case 4: {
                fieldChanged = this.onChangeBranches(((ObservableList)object), fieldId);
                break;
            }
            default: {
                fieldChanged = false;
            }
        }

        return fieldChanged;
    }

    private BranchesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five listener slots, numbered 0 to 4, as used in onFieldChange.
        super(bindingComponent, root, 5);
        // Every bit is set before the first pass; invalidateAll below then sets the flags to 32
        // and requests the first rebind.
        this.mDirtyFlags = -1;
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.reloadView = (OldReloadView) bindings[2];
        this.reloadView.setTag(null);
        this.swipeRefresh = (CustomSwipeRefreshLayout) bindings[3];
        this.swipeRefresh.setTag(null);
        this.repeater = (Repeater) bindings[4];
        this.repeater.setTag(null);
        this.noDataView = (NoDataView) bindings[5];
        this.noDataView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    // Reloads the branch list of the bound view model
    public static class ViewModelRunnable implements Runnable {
        private BranchListViewModel value;

        /**
         * Returns null for a null model, so the widget is given no callback rather than one whose
         * run would dereference null.
         */
        public ViewModelRunnable setValue(BranchListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            // Relies on setValue having stored a non-null model, which holds whenever this
            // instance was handed to a widget.
            this.value.reload();
        }
    }

    // Forwards the app bar's back action to the bound view model
    public static class ViewModelCallback implements Function0<Unit> {
        private BranchListViewModel value;

        @Override
        public Unit invoke() {
            // The Function0 contract needs a Unit return; callers of this callback get null back.
            this.value.goBack();
            return null;
        }

        public ViewModelCallback setValue(BranchListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
