/*
 * Connects a HomePresenter to the home screen layout, pushing its navigation items, badge counts,
 * selected tab index and tab-selection callback onto a bottom navigation view. setModel and the
 * observable change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, re-reads only the affected presenter
 * properties, re-registers their observables and calls the matching BottomNavBindings setters.
 * Each observed object has a local field id (0 model, 1 selected index, 2 items, 3 badges), and
 * onFieldChange uses it to route each notification to the handler that sets its bit.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import kz.velreno.R;
import kz.velreno.binding2.BottomNavBindings;
import kz.velreno.home.HomePresenter;
import kz.velreno.router.widget.ScreenContainer;
import kz.velreno.ui.widget.bottomnavigation.BottomNavigationView;

public class HomeBinding extends MainNavigationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the home_root view id to slot 2 of the bindings array, which the private
        // constructor casts to the ScreenContainer.
        sViewsWithIds.put(R.id.home_root, 2);
    }

    /**
     * Kept between rebinds so the bottom navigation keeps the same listener object, rebound each
     * time to the current model.
     */
    private TabListener bottomNavigationOnTabSel;
    // One bit per observed field; 0x10 forces a full rebind
    private long mDirtyFlags = -1L;

    public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three is the number of view slots mapBindings fills: slots 0 and 1 come from tagged
        // views, and slot 2 comes from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four is the number of local field ids this binding observes, 0 through 3.
        super(bindingComponent, root, 4
                , (BottomNavigationView) bindings[1]
                , (FrameLayout) bindings[0]
                , (ScreenContainer) bindings[2]
        );

        this.bottomNavigation.setTag(null);
        this.contentLayout.setTag(null);


        this.setRootTag(root);
        // runs binding(s)
        this.invalidateAll();
    }

    private boolean onChangeModel(HomePresenter Model, int fieldId) {
        // Field id 0 means the whole object changed. Any other property id is ignored, and
        // returning false reports that nothing was marked dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemsObservable(androidx.databinding.ObservableList<com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem> ItemsObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBadgeObservable(androidx.databinding.ObservableMap<java.lang.Integer, java.lang.String> BadgeObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedObservable(androidx.databinding.ObservableInt SelectedObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the id of the layout's model variable
        if (134 == variableId) {
            setModel((HomePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(HomePresenter Model) {
        // Registers the presenter under local id 0 so its notifications reach onChangeModel. Bit
        // 0x1 is part of every mask in executeBindings, so the next pass refreshes every
        // presenter-derived value.
        updateRegistration(0, Model);
        this.mainNavigationModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during the
            // rebind sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TabListener tabSelectedListener = null;
        HomePresenter Model = mainNavigationModel;
        androidx.databinding.ObservableList<com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem> ModelBranchOptions = null;
        androidx.databinding.ObservableMap<java.lang.Integer, java.lang.String> ModelBadgeCounts = null;
        androidx.databinding.ObservableInt ModelSelectedTabIndex = null;
        int ModelSelectedTabIndexValue = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 covers the model, the selected index or a full rebind. For example, when only
            // the ObservableInt changed, dirtyFlags is 0x2: this block and setCurrentItem run,
            // while 0x11, 0x15 and 0x19 all miss.
            if ((dirtyFlags & 0x13L) != 0) {

                if (Model != null) {
                    ModelSelectedTabIndex = Model.getSelectedTabIndex();
                }
                androidx.databinding.ObservableInt getSelectedTabIndex = ModelSelectedTabIndex;

                // Re-registering under local id 1 moves the observer to the current ObservableInt
                // when the presenter returns a different instance.
                updateRegistration(1, getSelectedTabIndex);


                if (getSelectedTabIndex != null) {
                    ModelSelectedTabIndexValue = getSelectedTabIndex.get();
                }
            }
            // With a null model this block is skipped, so tabSelectedListener stays null and
            // setOnTabSelected receives null.
            if ((dirtyFlags & 0x11L) != 0 && Model != null) {
                // the listener instance is created once and reused
                TabListener listener = bottomNavigationOnTabSel;
                if (listener == null) {
                    listener = new TabListener();
                    bottomNavigationOnTabSel = listener;
                }
                tabSelectedListener = listener.bind(Model);
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (Model != null) {
                    ModelBranchOptions = Model.getNavigationItems();
                }
                androidx.databinding.ObservableList<com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem> getBranchOptions = ModelBranchOptions;

                updateRegistration(2, getBranchOptions);


            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (Model != null) {
                    ModelBadgeCounts = Model.getBadgeCounts();
                }
                androidx.databinding.ObservableMap<java.lang.Integer, java.lang.String> getBadgeCounts = ModelBadgeCounts;

                updateRegistration(3, getBadgeCounts);


            }
        }
        // The setters run only after every read, and each is guarded by the same mask as the read
        // that produced its value. With a null model they receive null or 0.
        if ((dirtyFlags & 0x15L) != 0) {

            BottomNavBindings.setItems(this.bottomNavigation, ModelBranchOptions);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            BottomNavBindings.setNotifications(this.bottomNavigation, ModelBadgeCounts);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            BottomNavBindings.setOnTabSelected(this.bottomNavigation, tabSelectedListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            BottomNavBindings.setCurrentItem(this.bottomNavigation, ModelSelectedTabIndexValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones starting value, means executeBindings has not
            // yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x10 alone already passes every mask in
            // executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids match the updateRegistration calls in setModel and executeBindings, and
        // an unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModel((HomePresenter) object, fieldId);
            case 1:
                return onChangeSelectedObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeItemsObservable((androidx.databinding.ObservableList<com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem>) object, fieldId);
            case 3:
                return onChangeBadgeObservable((androidx.databinding.ObservableMap<java.lang.Integer, java.lang.String>) object, fieldId);
        }
        return false;
    }

    public static class TabListener implements AHBottomNavigation.OnTabSelectedListener {
        private HomePresenter value;

        @Override
        public boolean onTabSelected(int position, boolean wasSelected) {
            // Hands the presenter's answer back to the navigation library, using whichever model
            // bind last stored.
            return this.value.selectTab(position, wasSelected);
        }

        public TabListener bind(HomePresenter value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnTabSelected to clear the callback.
            return value == null ? null : this;
        }
    }

}
