/*
 * Binds an insurance-company list screen's view model to its views: an app bar back action, a
 * Repeater list, a no-data view and a loading view. The view model and three of its observable
 * fields are registered under local ids 0 to 3, and onFieldChange routes each change to a handler
 * that sets one dirty bit. executeBindings later takes and clears those bits under the object lock
 * and pushes only the affected values to the views. The mDirtyFlags field is the shared state
 * between the change handlers and the rebind pass.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.insurance.model.InsuranceCompanyUiModel;
import kz.velreno.ui.module.insurance.list.InsuranceListViewModel;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

@SuppressWarnings({
    "unchecked",
    "RedundantCast"
})
public class ViewInsuranceListBindingImpl extends InsuranceFrameBinding {

    // No included layouts; sViewsWithIds maps R.id.insurance_home to binding slot 5, which the
    // private constructor hands to the superclass as its FrameLayout.
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ViewInsuranceListBindingImpl.sViewsWithIds.put(R.id.insurance_home, 5);
    }

    // One bit per observed field that still has to be rebound
    private long mDirtyFlags;
    // Views taken from binding slots 0 to 4 by the private constructor.
    private final CoordinatorLayout coordinatorLayout;
    private final CustomAppBar appBar;
    private final Repeater list;
    private final NoDataView noDataView;
    private final LoadingView loadingView;

    public ViewInsuranceListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 6 views from root, slots 0 to 5, matching the indexes read by the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, ViewInsuranceListBindingImpl.sIncludes, ViewInsuranceListBindingImpl.sViewsWithIds));
    }

    // Only fieldId 0 marks the view model itself dirty with bit 1; any other fieldId returns
    // false, so no rebind is scheduled for it.
    private boolean onChangeViewModel(InsuranceListViewModel viewModel, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        }

        return false;
    }

    // Sets bit 2, which selects only the items branch in executeBindings.
    private boolean onChangeItems(ObservableField<List<InsuranceCompanyUiModel>> items, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2;
            }

            return true;
        }

        return false;
    }

    // Sets bit 4, which selects only the loading branch.
    private boolean onChangeLoading(SelectionCounter loading, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4;
            }

            return true;
        }

        return false;
    }

    // Sets bit 8, which selects only the empty-state branch.
    private boolean onChangeEmpty(ObservableBoolean empty, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8;
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 134 is accepted; any other id returns false so the caller can tell the
        // variable was not bound.
        if(134 == variableId) {
            this.setViewModel((InsuranceListViewModel)variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(InsuranceListViewModel viewModel) {
        // Moves the slot 0 listener to the new view model; bit 1 is part of every mask in
        // executeBindings, so all fields are fetched again and their listeners re-registered.
        this.updateRegistration(0, viewModel);
        this.insuranceFrameModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean loadingValue;
        Function0<Unit> backAction;
        boolean visibleValue;
        List itemsValue;
        InsuranceListViewModel viewModel;
        ObservableField<List<InsuranceCompanyUiModel>> itemsField;
        SelectionCounter loadingField;
        ObservableBoolean visibleField;
        // The bits are taken and cleared under the lock, so a change arriving during this pass
        // sets new bits and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        viewModel = this.insuranceFrameModel;
        loadingValue = false;
        backAction = null;
        visibleValue = false;
        itemsValue = null;
        itemsField = null;
        loadingField = null;
        visibleField = null;
        // Masks: 19 = 16|2|1 for items, 21 = 16|4|1 for loading, 25 = 16|8|1 for empty state, 17 =
        // 16|1 for the view model alone. If only loading changed, dirtyFlags is 4 and only the 21
        // tests pass.
        if((31 & dirtyFlags) != 0) {
            if((dirtyFlags & 19) != 0) {
                if(viewModel != null) {
                    itemsField = viewModel.getItems();
                }

                // Called even when itemsField is null, which drops the slot 1 listener once the
                // view model is gone.
                this.updateRegistration(1, itemsField);
                if(itemsField != null) {
                    itemsValue = itemsField.get();
                }
            }

            if((dirtyFlags & 21) != 0) {
                if(viewModel != null) {
                    loadingField = viewModel.getLoader();
                }

                this.updateRegistration(2, loadingField);
                if(loadingField != null) {
                    loadingValue = loadingField.get();
                }
            }

            if((dirtyFlags & 25) != 0) {
                if(viewModel != null) {
                    visibleField = viewModel.getEmptyState();
                }

                this.updateRegistration(3, visibleField);
                if(visibleField != null) {
                    visibleValue = visibleField.get();
                }
            }

            // The close action is read only when the view model changed or everything was
            // invalidated.
            if((dirtyFlags & 17) != 0 && viewModel != null) {
                backAction = viewModel.getCloseAction();
            }
        }

        if((dirtyFlags & 17) != 0) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, backAction);
            RepeaterBindings.bindViewModel(this.list, viewModel);
        }

        if((dirtyFlags & 25) != 0) {
            // The list and the no-data view are driven by the same empty-state value.
            ViewBindings.setGoneIf(this.list, visibleValue);
            ViewBindings.setVisibleIf(this.noDataView, visibleValue);
        }

        if((dirtyFlags & 19) != 0) {
            // itemsValue stays null when there is no view model or no items field, and is passed
            // on as null.
            RepeaterBindings.bindItems(this.list, itemsValue);
        }

        if((dirtyFlags & 21) != 0) {
            LoadingViewKt.setLoading(this.loadingView, loadingValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags == 0 ? false : true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 16 is in every mask, so the next pass rebinds everything; it replaces the flags
            // rather than adding to them.
            this.mDirtyFlags = 16;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean fieldChanged = false;
        // The case numbers are the slots used with updateRegistration: 0 view model, 1 items, 2
        // loader, 3 empty state.
        switch(localFieldId) {
            case 0: {
                fieldChanged = this.onChangeViewModel(((InsuranceListViewModel)object), fieldId);
                break;
            }
            case 1: {
                fieldChanged = this.onChangeItems(((ObservableField)object), fieldId);
                break;
            }
            case 2: {
                fieldChanged = this.onChangeLoading(((SelectionCounter)object), fieldId);
                break;
            }
            case 3: {
                fieldChanged = this.onChangeEmpty(((ObservableBoolean)object), fieldId);
                break;
            }
            default: {
                fieldChanged = false;
            }
        }

        return fieldChanged;
    }

    private ViewInsuranceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots; bindings[5] is the view mapped from
        // R.id.insurance_home.
        super(bindingComponent, root, 4, (FrameLayout) bindings[5]);
        // The value -1 is replaced by 16 in the invalidateAll call at the end of this constructor.
        this.mDirtyFlags = -1;
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Each mapped view has its tag set to null after it is looked up.
        this.coordinatorLayout.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.list = (Repeater) bindings[2];
        this.list.setTag(null);
        this.noDataView = (NoDataView) bindings[3];
        this.noDataView.setTag(null);
        this.loadingView = (LoadingView) bindings[4];
        this.loadingView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
