/*
 * Connects a WithdrawalPresenter to an app bar, a settings list and a loading view. Setting the
 * presenter, or a change reported by the presenter, its loading counter or its item list, ORs a
 * bit into mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits
 * under the lock, reads only the presenter values the bits call for, and pushes them into the
 * three views. Slots 1 and 2 are registered again on each such pass, so the observers follow
 * whatever counter and list the current presenter returns.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.R;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.dialog.DialogConfig;
import kz.velreno.withdrawal.WithdrawalPresenter;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

/**
 * Binds the settings list to a WithdrawalPresenter. Dirty bits: 1 presenter, 2 loading state,
 * 4 items list, 8 full rebind.
 */
@SuppressWarnings("unchecked")
public class ViewWithdrawalOptionsBindingImpl extends ViewWithdrawalOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 8 before any
     * pass. Zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CustomAppBar appBar;
    @NonNull
    private final UiList settingsList;
    @NonNull
    private final LoadingView loadingView;

    public ViewWithdrawalOptionsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped from the root: the coordinator at index 0, then the app bar, the
        // list and the loading view, which the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewWithdrawalOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 presenter, 1 loading state and 2 items. The coordinator at
        // index 0 is held by the base class.
        super(bindingComponent, root, 3, (CoordinatorLayout)bindings[0]);
        this.coordinator.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.settingsList = (UiList) bindings[2];
        this.settingsList.setTag(null);
        this.loadingView = (LoadingView) bindings[3];
        this.loadingView.setTag(null);
        this.setRootTag(root);
        // invalidateAll comes last, so the first pass runs only after every view field is
        // assigned.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 alone is enough: each mask in executeBindings includes it, so all three views
            // are bound on the next pass.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the variable id this binding takes for the presenter. Other ids return false, so
        // the caller knows the variable was not set here.
        if (134 == variableId) {
            this.setViewModel((WithdrawalPresenter)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable WithdrawalPresenter viewModel) {
        // Registering slot 0 first lets later change notices from this presenter reach
        // onChangeViewModel. A null presenter clears slot 0.
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Tells listeners on this binding that the presenter changed, and then requestRebind
        // schedules executeBindings.
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Reading and clearing under the lock keeps changes that arrive mid-bind for the next
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // With a null presenter these defaults stay, so no close action, loading false and a null
        // item list are passed to the views.
        kotlin.jvm.functions.Function0 viewModelCloseAction = null;
        boolean loadingIsActive = false;
        androidx.databinding.ObservableList<DialogConfig> viewModelItems = null;
        WithdrawalPresenter viewModel = this.mViewModel;
        androidx.databinding.ObservableList<DialogConfig> itemsValue = null;
        // 11 is 8 + 2 + 1, so the loading view reruns on a counter change, a new presenter or a
        // full rebind. 13 is 8 + 4 + 1 for the list.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 11L) != 0L) {
                SelectionCounter viewModelLoadingState = null;
                if (viewModel != null) {
                    viewModelLoadingState = viewModel.getLoadingState();
                }

                // Registration is refreshed because a new presenter may return a different
                // counter. A null counter leaves loading off.
                this.updateRegistration(1, viewModelLoadingState);
                if (viewModelLoadingState != null) {
                    loadingIsActive = viewModelLoadingState.isActive();
                }
            }

            if ((dirtyFlags & 9L) != 0L && viewModel != null) {
                // The close action is not observed, so it changes only with the presenter (bit 1)
                // or a full rebind.
                viewModelCloseAction = viewModel.getCloseAction();
            }

            if ((dirtyFlags & 13L) != 0L) {
                if (viewModel != null) {
                    viewModelItems = viewModel.getItems();
                }

                // For example, a new presenter sets bit 1, and 1 & 13 is nonzero, so its list is
                // fetched, registered in slot 2 and handed to the adapter.
                this.updateRegistration(2, viewModelItems);
                // The list itself is passed, so the adapter sees later changes. Slot 2 marks bit
                // 4.
                itemsValue = viewModelItems;
            }

        }

        // Each view update uses the same mask that gathered its value, so a view is touched only
        // when its inputs may have changed. For example, dirtyFlags 4 gives 4 & 9 = 0, 4 & 13 = 4
        // and 4 & 11 = 0, so only the list is updated.
        if ((dirtyFlags & 9L) != 0L) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelCloseAction);
        }

        if ((dirtyFlags & 13L) != 0L) {
            // The presenter is passed along with the items and the item layout. With a null
            // presenter, both it and the list are null.
            UiListBindingAdapter.bindItems(this.settingsList, itemsValue, R.layout.item_settings_ui_list, viewModel);
        }

        if ((dirtyFlags & 11L) != 0L) {
            LoadingViewKt.setLoading(this.loadingView, loadingIsActive);
        }

    }

    /**
     * Routes change notices by registration slot: 0 presenter, 1 loading counter, 2 item list. An
     * unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModel((WithdrawalPresenter)object, fieldId);
            case 1:
                return this.onChangeState((SelectionCounter) object, fieldId);
            case 2:
                return this.onChangeItems((androidx.databinding.ObservableList<DialogConfig>)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 counts as a change. The three handlers differ only in the bit they set (1, 2
     * or 4), and returning true tells the framework that a rebind is needed.
     */
    private boolean onChangeViewModel(@Nullable WithdrawalPresenter viewModel, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
        } else {
            result = false;
        }

        return result;
    }

    private boolean onChangeState(@Nullable SelectionCounter state, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
        } else {
            result = false;
        }

        return result;
    }

    private boolean onChangeItems(@Nullable androidx.databinding.ObservableList<DialogConfig> items, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }
        } else {
            result = false;
        }

        return result;
    }

    static {
        // Both tables are null, so mapBindings finds the four views without an id table or
        // included layouts.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
