/*
 * Binds a parking home layout (a bottom navigation bar, a frame and a screen container) to a
 * HomeViewModel through Android data binding. setItem and the observable callbacks only set bits
 * in mDirtyFlags and request a rebind; executeBindings later snapshots and clears those bits and
 * pushes the tab items, the tab listener and the selected index into the bar through
 * BottomNavBindings. Bit 0x1 marks the model, 0x2 its selected-index ObservableInt, 0x4 a full
 * invalidation.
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
import kz.velreno.ui.module.parking.home.HomeViewModel;
import kz.velreno.ui.widget.bottomnavigation.BottomNavigationView;

public class ParkingHomeBinding extends ViewParkingHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root view gets binding slot 2, matching bindings[2] below; slots 0 and 1 are found
        // by layout tags.
        sViewsWithIds.put(R.id.parking_home_root, 2);
    }

    // bit set of bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;
    /**
     * Kept across rebinds so one listener object is reused and only re-pointed at the current
     * model.
     */
    private NavigationListener navListener;

    public ParkingHomeBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        3,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private ParkingHomeBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 2 is the number of observed local fields: 0 for the model, 1 for its selected index.
        super(
                bindingComponent,
                root,
                2,
                (BottomNavigationView) bindings[1],
                (FrameLayout) bindings[0],
                (ScreenContainer) bindings[2]
        );

        // Clears the layout tags that mapBindings used to locate these views.
        this.navigationView.setTag(null);
        this.contentContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (134 == variableId) {
            setItem((HomeViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(HomeViewModel navigationHandler) {
        // Observes the model under local field 0, so its changes arrive in onFieldChange case 0.
        updateRegistration(0, navigationHandler);

        this.navigationHandler = navigationHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same variable id that setVariable checks.
        notifyPropertyChanged(134);

        super.requestRebind();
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
            // Sets only the invalidation bit; the 7 and 5 masks in executeBindings both include
            // it, so every binding re-runs.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Case numbers match the local field ids passed to updateRegistration.
                return onFlagItem((HomeViewModel) object, fieldId);
            }
            case 1: {
                return onFlagVisibility((ObservableInt) object, fieldId);
            }
        }

        return false;
    }

    private boolean onFlagItem(HomeViewModel object, int fieldId) {
        // Field id 0 means the whole object changed; other field ids are ignored and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    private boolean onFlagVisibility(ObservableInt visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving during binding set fresh bits
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ParkingHomeBinding.NavigationListener library = null;

        HomeViewModel item = navigationHandler;
        ArrayList<AHBottomNavigationItem> barItems = null;
        ObservableInt visibility = null;
        int visibilityValue = 0;

        boolean hasNavigationHandler = false;
        hasNavigationHandler = item != null;

        // Mask 7 covers every bit; for example, a selected-index change alone gives 0x2 & 7 = 2,
        // which updates the current item, while 0x2 & 5 = 0 leaves items and listener alone.
        if ((dirtyFlags & 7L) != 0) {
            if (hasNavigationHandler) {
                visibility = item.getSelectedIndex();
            }
            // Runs even with a null value, which drops the observer on any previous index.
            updateRegistration(1, visibility);

            if (visibility != null) {
                visibilityValue = visibility.get();
            }
        }

        if ((dirtyFlags & 5L) != 0 && hasNavigationHandler) {
            library = navListener;
            if (navListener == null) {
                library = new ParkingHomeBinding.NavigationListener();
                navListener = library;
            }
            library = library.attachItem(item);
            barItems = item.getTabItems();
        }

        // With no model, this passes null items and a null listener to the bar.
        if ((dirtyFlags & 5L) != 0) {
            BottomNavBindings.setItems(
                    this.navigationView,
                    barItems
            );
            BottomNavBindings.setOnTabSelected(
                    this.navigationView,
                    library
            );
        }

        if ((dirtyFlags & 7L) != 0) {
            BottomNavBindings.setCurrentItem(this.navigationView, visibilityValue);
        }
    }

    public static class NavigationListener implements
            AHBottomNavigation.OnTabSelectedListener {

        private HomeViewModel item;

        public ParkingHomeBinding.NavigationListener attachItem(HomeViewModel home) {
            this.item = home;
            // Returns null for a null model, so a detached listener is never installed.
            return (home == null ? null : this);
        }

        @Override
        public boolean onTabSelected(int position, boolean wasSelected) {
            // Forwards the tab callback, unchanged, to whichever model was attached last.
            return this.item.onTabSelected(position, wasSelected);
        }
    }
}
