/*
 * Binds an insurance home screen's bottom navigation to its view model. setViewModel stores the
 * model and marks it dirty, and observers on the model and on its selected-tab ObservableInt mark
 * their own bits. executeBindings later reads those bits and pushes the tab list, a tab-selection
 * listener and the current item into the BottomNavigationView. In mDirtyFlags, 0x1 is the view
 * model, 0x2 the selected-tab value and 0x4 a full invalidation. Setters and observers only set
 * bits and request a rebind, while executeBindings clears the bits and does all the view work.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import kz.velreno.R;

public class InsuranceHomeBinding extends BottomNavigationBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the insurance_home_root view id to slot 2 of the bindings array, so mapBindings finds
     * the screen container by id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.insurance_home_root, 2);
    }

    
    /**
     * All ones at construction, but the constructor's invalidateAll immediately replaces it with
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public InsuranceHomeBinding(DataBindingComponent bindingComponent, View view) {
        // Reserves three slots for views found in the layout: 0 is the root FrameLayout, 1 the
        // bottom navigation and 2 the screen container.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private InsuranceHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding uses: slot 0 for the view model and
        // slot 1 for its selected-tab ObservableInt.
        super(bindingComponent, root, 2
            , (kz.velreno.ui.widget.bottomnavigation.BottomNavigationView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (kz.velreno.router.widget.ScreenContainer) bindings[2]
            );
        // Clears the layout tags that mapBindings used to locate these views.
        this.bottomNavigation.setTag(null);
        this.bottomSheetLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which installs the tabs, listener and current item
        // once a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone is enough because both masks tested in
                // executeBindings, 0x7 and 0x5, include it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted; any other id is ignored and reported back as false.
        if (134 == variableId) {
            setViewModel((kz.velreno.ui.module.insurance.navigation.InsuranceHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(kz.velreno.ui.module.insurance.navigation.InsuranceHomeViewModel viewModel) {
        // Registers slot 0 on the new model, replacing any observer on a previous one, so the
        // model's change events reach onFieldChange case 0.
        updateRegistration(0, viewModel);
        this.insuranceRef = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    /**
     * Routes an observer callback by slot. A fieldId of 0 means the whole object changed and sets
     * that slot's bit; any other property id returns false and requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((kz.velreno.ui.module.insurance.navigation.InsuranceHomeViewModel) object, fieldId);
            case 1 :
                return onChangeCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(kz.velreno.ui.module.insurance.navigation.InsuranceHomeViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(androidx.databinding.ObservableInt Count, int fieldId) {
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
            // Copies and clears the bits under the lock, so a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewModelCount = null;
        kz.velreno.ui.module.insurance.navigation.InsuranceHomeViewModel viewModel = insuranceRef;
        int viewModelCountGet = 0;
        java.util.ArrayList<com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem> viewModelTabs = null;
        InsuranceHomeBinding.BottomNavListener viewModelOnTabSelectedAHBottomNavigationOnTabSelectedListener = null;

        // Runs for a new model, a new selected-tab value or a full invalidation. With a null
        // model, viewModelCount stays null, slot 1 is unregistered and the current item is set to
        // 0. Example: if only the selected tab changes, dirtyFlags is 0x2, so this block and
        // setCurrentItem run while both 0x5 blocks are skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.count
                    viewModelCount = viewModel.getSelectedTab();
                }
                // Re-registers slot 1 on every pass because the model may return a different
                // ObservableInt than before.
                updateRegistration(1, viewModelCount);


                if (viewModelCount != null) {
                    // read viewModel.count.get()
                    viewModelCountGet = viewModelCount.get();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {



                if (viewModel != null) {
                    // read viewModel.tabs
                    viewModelTabs = viewModel.getTabs();
                }
                // With a null model the listener stays null, so setOnTabSelected receives null and
                // no listener is installed.
                if (viewModel != null) {
                    if (mBottomNavListener == null) {
                        mBottomNavListener = new InsuranceHomeBinding.BottomNavListener();
                    }
                    viewModelOnTabSelectedAHBottomNavigationOnTabSelectedListener = mBottomNavListener.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            kz.velreno.binding2.BottomNavBindings.setItems(this.bottomNavigation, viewModelTabs);
            kz.velreno.binding2.BottomNavBindings.setOnTabSelected(this.bottomNavigation, (com.aurelhubert.ahbottomnavigation.AHBottomNavigation.OnTabSelectedListener) viewModelOnTabSelectedAHBottomNavigationOnTabSelectedListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            kz.velreno.binding2.BottomNavBindings.setCurrentItem(this.bottomNavigation, viewModelCountGet);
        }
    }
    /**
     * One instance is cached in mBottomNavListener and repointed at the current model on each
     * pass. setValue returns null for a null model. onTabSelected forwards position and
     * wasSelected to the model and returns its answer.
     */
    public static class BottomNavListener implements com.aurelhubert.ahbottomnavigation.AHBottomNavigation.OnTabSelectedListener{
        private kz.velreno.ui.module.insurance.navigation.InsuranceHomeViewModel value;
        public BottomNavListener setValue(kz.velreno.ui.module.insurance.navigation.InsuranceHomeViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public boolean onTabSelected(int position, boolean wasSelected) {
            boolean viewModelOnTabSelectedResult = false;



            viewModelOnTabSelectedResult = this.value.onTabSelected(position, wasSelected);

            return viewModelOnTabSelectedResult;
        }
    }
    private InsuranceHomeBinding.BottomNavListener mBottomNavListener;
}
