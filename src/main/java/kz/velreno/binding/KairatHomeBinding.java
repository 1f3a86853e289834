/*
 * Binds a HomeViewModel to a bottom navigation bar: its tab items, a tab-selected listener and the
 * selected index from an ObservableInt. Dirty bits track the view model (0x1), its selectedTab
 * (0x2) and a full rebind (0x4). A view model change or full rebind refreshes the items, listener
 * and current item, while a selectedTab change only moves the current item. One
 * NavigationItemListener per binding is created lazily and re-pointed at each new view model.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import java.util.ArrayList;

import kz.velreno.R;
import kz.velreno.binding2.BottomNavBindings;
import kz.velreno.router.widget.ScreenContainer;
import kz.velreno.ui.module.premiere.kairat.home.HomeViewModel;
import kz.velreno.ui.widget.bottomnavigation.BottomNavigationView;

public class KairatHomeBinding extends KairatNavBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // kairat_home_root has no expression but needs a field, so its id maps it to slot 2, which
        // becomes screenFrame; slot 0 is the root FrameLayout and slot 1 the bottom navigation.
        sViewsWithIds.put(R.id.kairat_home_root, 2);
    }
    // listeners
    private NavigationItemListener mNavigationListener;

    public KairatHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private KairatHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the view model, slot 1 for
        // selectedTab.
        super(bindingComponent, root, 2
            , (BottomNavigationView) bindings[1]
            , (ScreenContainer) bindings[2]
            , (FrameLayout) bindings[0]
            );
        this.bottomNavigation.setTag(null);
        this.screenFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x4, so this single bit forces
                // every view update.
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
        if (134 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(HomeViewModel ViewModel) {
        // Registering slot 0 makes view model property changes arrive in onFieldChange with
        // localFieldId 0, setting 0x1.
        updateRegistration(0, ViewModel);
        this.kairatNavViewModel = ViewModel;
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
                return onChangeViewModel((HomeViewModel) object, fieldId);
            case 1 :
                return onChangeObservableState((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(HomeViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableState(ObservableInt ObservableState, int fieldId) {
        // Only fieldId 0 marks the binding dirty; other ids return false and cause no rebind.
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
            // Taking and clearing the bits under the lock lets changes made while binding set
            // fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList<AHBottomNavigationItem> viewModelTabs = null;
        ObservableInt observableState = null;
        HomeViewModel viewModel = kairatNavViewModel;
        KairatHomeBinding.NavigationItemListener viewModelOnTabSelectedKotlin = null;
        int observableStateInt0 = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedTab
                    observableState = viewModel.getSelectedTab();
                }
                // Re-registering slot 1 follows whatever ObservableInt the current view model
                // returns; its later changes set 0x2.
                updateRegistration(1, observableState);


                if (observableState != null) {
                    // read viewModel.selectedTab.get()
                    observableStateInt0 = observableState.get();
                }

            // Example: when only selectedTab changed, the bits are 0x2 and 0x2 & 0x5 is zero, so
            // items and listener are left alone and only setCurrentItem runs.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (viewModel != null) {
                        // The same listener instance is reused across passes; when the view model
                        // is null this block is skipped, so null items and a null listener are
                        // passed on.
                        viewModelOnTabSelectedKotlin = ((mNavigationListener == null) ? (mNavigationListener = new NavigationItemListener()) : mNavigationListener).withViewModel(viewModel);
                        // read viewModel.tabs
                        viewModelTabs = viewModel.getTabs();
                    }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BottomNavBindings.setItems(this.bottomNavigation, viewModelTabs);
            BottomNavBindings.setOnTabSelected(this.bottomNavigation, viewModelOnTabSelectedKotlin);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BottomNavBindings.setCurrentItem(this.bottomNavigation, observableStateInt0);
        }
    }
    /**
     * Static, so the listener holds only the view model it was given, not the binding.
     */
    public static class NavigationItemListener implements AHBottomNavigation.OnTabSelectedListener {
        private HomeViewModel mViewModel;
        @Override
        public boolean onTabSelected(int position, boolean wasSelected){
            // Within this binding the listener is only handed out after withViewModel received a
            // non-null model.
            return mViewModel.onTabSelected(position, wasSelected);
        }


        public KairatHomeBinding.NavigationItemListener withViewModel(HomeViewModel value) {
            this.mViewModel = value;
            // Returning null for a null model lets the binding pass no listener rather than one
            // whose calls would hit a null view model.
            return (value == null) ? null : this;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.selectedTab
        flag 2 (0x4L): null
    flag mapping end*/
}
