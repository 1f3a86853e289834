/*
 * Binds a BranchesViewModel to a screen made of a coordinator layout, an app bar, a repeater list,
 * a no-data view and a loading view. setBill (or setVariable with id 134) stores the model,
 * watches it in observer slot 0, marks it dirty and asks for a rebind. Change callbacks for slots
 * 0 to 3 each set their own dirty bit. executeBindings takes and clears the dirty mask under the
 * instance lock, re-reads only the model values whose bits are set, re-registers the observed
 * objects in slots 1 to 3, then pushes the values into the views outside the lock.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.data.entity.branch.Branch;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.bills.createbill.branches.BranchesViewModel;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

public class BillCreateBinding extends CreateBillBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final kz.velreno.ui.widget.customappbar.CustomAppBar appBar;
    @NonNull
    private final kz.velreno.ui.widget.repeater.Repeater dataList;
    @NonNull
    private final kz.velreno.ui.widget.NoDataView noDataView;
    @NonNull
    private final kz.velreno.ui.widget.loadingview.LoadingView progressView;
    private ReloadAction reloadAction;
    // one bit per observed field (0-3), bit 4 (0x10) requests a full rebind
    private long mDirtyFlags = -1;

    public BillCreateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of bound views; mapBindings fills array positions 0 to 4, which the
        // private constructor reads in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BillCreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observer slots, matching localFieldId 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Each view's tag is cleared once the view is captured, so the layout's binding markers do
        // not stay on the views.
        this.mboundView0.setTag(null);
        this.appBar = (kz.velreno.ui.widget.customappbar.CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.dataList = (kz.velreno.ui.widget.repeater.Repeater) bindings[2];
        this.dataList.setTag(null);
        this.noDataView = (kz.velreno.ui.widget.NoDataView) bindings[3];
        this.noDataView.setTag(null);
        this.progressView = (kz.velreno.ui.widget.loadingview.LoadingView) bindings[4];
        this.progressView.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first executeBindings fill every view, even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x10 alone is included in every mask
                // that executeBindings tests.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, including the full-rebind bit set by the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 134: binding id of the view model variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (134 == variableId) {
            setBill((BranchesViewModel) variable);
        }
        else {
            // Unknown ids return false, so callers can tell that this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setBill(@Nullable BranchesViewModel ViewModel) {
        // Replaces the object watched in slot 0, so change events from the new model reach
        // onChangeBill and the old model is no longer watched.
        updateRegistration(0, ViewModel);
        this.createBillRef = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBill((BranchesViewModel) object, fieldId);
            case 1 :
                return onChangeProgressFlag((SelectionCounter) object, fieldId);
            case 2 :
                return onChangeEmptyFlag((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeBranches((ObservableField<List<Branch>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBill(BranchesViewModel ViewModel, int fieldId) {
        // fieldId 0 is the whole-object change event; changes to any other property id return
        // false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, so only the loading view is refreshed.
     */
    private boolean onChangeProgressFlag(SelectionCounter ViewModelProgressFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyFlag(ObservableBoolean ViewModelEmptyFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBranches(ObservableField<List<Branch>> ViewModelBranches, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared in one locked step, so a change that arrives while
            // binding runs sets its bit again and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean progressFlagJavaLangObjectNull = false;
        List<Branch> viewModelBranchesGet = null;
        BranchesViewModel viewModel = createBillRef;
        boolean viewModelEmptyFlagGet = false;
        SelectionCounter ViewModelProgressFlag = null;
        ReloadAction CustomAppBarJavaLangObjectNull = null;
        ObservableBoolean ViewModelEmptyFlag = null;
        ObservableField<List<Branch>> ViewModelBranches = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x11 means the model was replaced or a full rebind was asked for. With a null
            // model the handler stays null, so the app bar gets no back action.
            if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
                    // reuse one action instance for the back navigation
                    ReloadAction reloadActionCache = reloadAction;
                    if (reloadActionCache == null) {
                        reloadActionCache = new ReloadAction();
                        reloadAction = reloadActionCache;
                    }
                    CustomAppBarJavaLangObjectNull = reloadActionCache.setValue(viewModel);
            }
            // Example: a loading-state change sets 0x2. Then 0x2 & 0x13 is nonzero, while 0x2 &
            // 0x15, 0x2 & 0x19 and 0x2 & 0x11 are all zero, so only this block and the loading
            // view run.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        ViewModelProgressFlag = viewModel.getLoadingState();
                    }
                    // Registration runs even with null, so a counter from a previous model stops
                    // being watched.
                    updateRegistration(1, ViewModelProgressFlag);


                    // With no model or no counter, the flag keeps its default of false.
                    if (ViewModelProgressFlag != null) {
                        progressFlagJavaLangObjectNull = ViewModelProgressFlag.get();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        ViewModelEmptyFlag = viewModel.getEmptyState();
                    }
                    updateRegistration(2, ViewModelEmptyFlag);


                    if (ViewModelEmptyFlag != null) {
                        viewModelEmptyFlagGet = ViewModelEmptyFlag.get();
                    }
            }
            // Bit 0x8 comes from onChangeBranches, and 0x1 or 0x10 from a new model or a full
            // rebind.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        ViewModelBranches = viewModel.getBranchesLiveData();
                    }
                    updateRegistration(3, ViewModelBranches);


                    if (ViewModelBranches != null) {
                        viewModelBranchesGet = ViewModelBranches.get();
                    }
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {
            // The back handler and the list's model binding change only with the model itself, not
            // with its observed fields.
            CustomAppBarBinder.bindOnBackPressed(this.appBar, CustomAppBarJavaLangObjectNull);
            RepeaterBindings.bindViewModel(this.dataList, viewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The list may receive null when the model or its branches field is null.
            RepeaterBindings.bindItems(this.dataList, viewModelBranchesGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ViewBindings.setVisibleIf(this.noDataView, viewModelEmptyFlagGet);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            LoadingViewKt.setLoading(this.progressView, progressFlagJavaLangObjectNull);
        }
    }
    /**
     * Wraps the view model as a no-argument Kotlin callback. A single cached instance is reused,
     * and its target is replaced on each model rebind.
     */
    public static class ReloadAction implements Function0<Unit> {
        private BranchesViewModel value;
        public ReloadAction setValue(BranchesViewModel value) {
            this.value = value;
            // A null model yields null instead of a callback that has nothing to call.
            return ((value == null) ? null : this);
        }
        @Override
        public Unit invoke() {
            // Calls onBack on whichever model was set last by setValue.
            this.value.onBack();
            return null;
        }
    }
}
