/*
 * Binds a SecurityViewModel to a layout of three views: a CoordinatorLayout root, a CustomAppBar
 * and a UiList. Setting the view model, or a change in it or in its item list, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then reads and clears those bits and pushes
 * only the affected values to the views. Bit 0x1 tracks the view model, 0x2 its items list and 0x4
 * a full invalidation.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.dialog.DialogConfig;
import kz.velreno.settings.security.SecurityViewModel;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

@SuppressWarnings("unused")
public class ListBinding extends ViewSettingsSecurityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final CustomAppBar appBar;
    @NonNull
    private final UiList itemList;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4 before the
     * first bind.
     */
    private long mDirtyFlags = -1L;

    public ListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots are mapped from the root with no includes or extra view ids, so the
        // views arrive in bindings[0..2] in order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable registration slots: slot 0 for the view model and slot 1
        // for its items list.
        super(bindingComponent, root, 2);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBar = (kz.velreno.ui.widget.customappbar.CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.itemList = (kz.velreno.ui.widget.uilist.UiList) bindings[2];
        this.itemList.setTag(null);
        setRootTag(root);
        // mark everything dirty and rebind
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 134 is accepted; any other id returns false so the caller knows nothing
        // was set here.
        if (134 == variableId) {
            setViewModel((SecurityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SecurityViewModel ViewModel) {
        // Registering in slot 0 routes later property changes of the view model to onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.paymentPresenter = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Function0<Unit> viewModelBackAction = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // observable fields
        ObservableList<DialogConfig> viewModelItems = null;
        SecurityViewModel viewModel = paymentPresenter;
        // 0x7 covers every bit, so any dirty state rereads the items; for example, dirtyFlags 0x2
        // gives 0x2 & 0x7 = 0x2 and the list is rebound.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.getItems()
                viewModelItems = viewModel.getItems();
            }
            // Re-registering slot 1 moves list observation to the current view model's list, or
            // drops it when the list is null.
            updateRegistration(1, viewModelItems);


            // The back action depends only on the view model, so an items-only change skips it:
            // 0x2 & 0x5 is 0.
            if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getBackAction()
                    viewModelBackAction = viewModel.getBackAction();
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelBackAction);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The view model is passed along with the items and may be null, as may the list.
            UiListBindingAdapter.setItems(this.itemList, viewModelItems, R.layout.item_settings_ui_list, viewModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough because 0x4 lies inside both the 0x7 and 0x5
            // masks, so every binding reruns.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number says which registered observable changed; an unknown slot returns false
        // and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SecurityViewModel) object, fieldId);
            case 1:
                return onChangeItems((ObservableList<DialogConfig>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(SecurityViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the view model dirty; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(ObservableList<DialogConfig> Items, int fieldId) {
        // Only field id 0 marks the list dirty, which on the next bind rebinds the list but not
        // the back action.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
