/*
 * Binds a MoneyTransferHomeViewModel to a coordinator layout holding a CustomAppBar, two clickable
 * rows and a plain View. Three dirty bits in mDirtyFlags record what changed: 0x1 the view model,
 * 0x2 its isClient flag, 0x4 a full rebind. Setters and observable callbacks set these bits and
 * request a rebind. executeBindings then takes and clears the bits, re-reads isClient and updates
 * the visibility of the second row and the plain View. Clicks and the back action reach
 * onItemClicked or dispatchIndex through indexed callbacks, which forward to the current view
 * model.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.moneytransfer.home.MoneyTransferHomeViewModel;
import kz.velreno.binding.callback.IndexedAction;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;

public class CoordinatorAppBarBinding extends ViewMoneyTransferHomeBinding implements IndexedClickListener.ClickHandler, IndexedAction.Invoker  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView2;
    private final View mboundView4;
    private final CoordinatorLayout mboundView0;
    private final CustomAppBar mboundView3;
    // listeners
    private final View.OnClickListener mCallback57;
    private final Function0 mCallback55;
    private final View.OnClickListener mCallback56;

    public CoordinatorAppBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CoordinatorAppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 holds the view model and slot 1 its
        // isClient ObservableBoolean.
        super(bindingComponent, root, 2);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Field suffixes do not follow array indexes: mboundView1 takes slot 2, mboundView2 slot 3
        // and mboundView3 slot 1, so check the index, not the name, when changing the layout.
        this.mboundView1 = (LinearLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CustomAppBar) bindings[1];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback57 = new IndexedClickListener(this, 3);
        mCallback55 = new IndexedAction(this, 1);
        mCallback56 = new IndexedClickListener(this, 2);
        // invalidateAll replaces the all-ones initial value of mDirtyFlags with 0x4, so the first
        // executeBindings both installs the listeners and applies visibility.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because every mask tested in executeBindings
                // includes 0x4, so any other pending bit would not add work.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the only variable id this binding accepts; any other id returns false so the
        // caller can tell it was not set.
        if (134 == variableId) {
            setViewModel((MoneyTransferHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(MoneyTransferHomeViewModel ViewModel) {
        // Registering slot 0 makes property changes on the view model arrive in onFieldChange with
        // localFieldId 0, which sets 0x1.
        updateRegistration(0, ViewModel);
        this.profileViewModel = ViewModel;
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
                return onChangeViewModel((MoneyTransferHomeViewModel) object, fieldId);
            case 1 :
                return onChangeObservableFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MoneyTransferHomeViewModel ViewModel, int fieldId) {
        // Only fieldId 0 marks the binding dirty; other property ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableFlag(ObservableBoolean ObservableFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change made while binding runs
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean observableFlagBoolean0 = false;


        MoneyTransferHomeViewModel viewModel = profileViewModel;
        ObservableBoolean observableFlag = null;

        // Example: after setViewModel the bits are 0x1, and 0x1 & 0x7 is nonzero, so isClient is
        // re-read, while the listener block is skipped because 0x1 & 0x4 is zero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isClient
                    observableFlag = viewModel.isClient();
                }
                // Re-registering slot 1 on each pass moves the subscription to whatever isClient
                // currently returns; a later change there sets 0x2 through onChangeObservableFlag.
                updateRegistration(1, observableFlag);


                // With no view model or no flag, the value stays false.
                if (observableFlag != null) {
                    // read viewModel.isClient.get()
                    observableFlagBoolean0 = observableFlag.get();
                }
        }
        // Listeners are attached only on a full rebind; they read profileViewModel when clicked,
        // so swapping the view model does not require attaching them again.
        if ((dirtyFlags & 0x4L) != 0) {

            CustomAppBarBinder.bindOnBackPressed(this.mboundView3, mCallback55);
            this.mboundView1.setOnClickListener(mCallback56);
            this.mboundView2.setOnClickListener(mCallback57);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindings.setVisibleIf(this.mboundView2, observableFlagBoolean0);
            ViewBindings.setVisibleIf(this.mboundView4, observableFlagBoolean0);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int ind, View callbackArg_1){
        // Index 2 belongs to the listener on mboundView1 and index 3 to the one on mboundView2.
        if (ind == 2){

            MoneyTransferHomeViewModel viewModel = profileViewModel;
            boolean viewModelNotNull0 = false;


            // Clicks that arrive before a view model is set are ignored.
            viewModelNotNull0 = (viewModel) != (null);
            if (viewModelNotNull0) {

                viewModel.openInternalTransfer();
            }
        }
        else if (ind == 3){

            MoneyTransferHomeViewModel viewModel = profileViewModel;
            boolean viewModelNotNull0 = false;


            viewModelNotNull0 = (viewModel) != (null);
            if (viewModelNotNull0) {

                viewModel.openRecipients();
            }
        }
    }
    @Override
    public final Unit dispatchIndex(int ind){
        // The index is not checked, since the only IndexedAction in this binding uses index 1;
        // null is returned for the Unit result.
        MoneyTransferHomeViewModel viewModel = profileViewModel;
        boolean viewModelNotNull0 = false;


        viewModelNotNull0 = (viewModel) != (null);
        if (viewModelNotNull0) {

            viewModel.goBack();
        }
        return null;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isClient
        flag 2 (0x4L): null
    flag mapping end*/
}
