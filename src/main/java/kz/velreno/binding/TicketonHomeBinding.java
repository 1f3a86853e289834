/*
 * Binds a TicketonHomeViewModel, stored in the inherited ticketonState field, to a bottom
 * navigation view. The view model sits in registration slot 0 and its selected-tab ObservableInt
 * in slot 1. A change in either sets bit 0x1 or 0x2 and schedules a rebind, and invalidateAll sets
 * 0x4. executeBindings sends tab items and a tab-selection listener to the bottom navigation only
 * when the view model or a full invalidate is pending (mask 0x5), and sends the current tab
 * whenever any bit is pending (mask 0x7).
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import java.util.ArrayList;

import kz.velreno.R;
import kz.velreno.binding2.BottomNavBindings;
import kz.velreno.router.widget.ScreenContainer;
import kz.velreno.ui.module.premiere.ticketon.home.TicketonHomeViewModel;
import kz.velreno.ui.widget.bottomnavigation.BottomNavigationView;

public class TicketonHomeBinding extends PremiereBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    /**
     * Reused across passes and rebound to the current view model instead of being recreated.
     */
    @Nullable
    private TicketonTabListener tabListener;

    public TicketonHomeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Three views are looked up; index 2, the ScreenContainer, comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TicketonHomeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Local field count 2 matches slots 0 and 1, which onFieldChange handles.
        super(bindingComponent, root, 2, (BottomNavigationView) bindings[1], (FrameLayout) bindings[0], (ScreenContainer) bindings[2]);
        this.dirtyFlags = -1L;
        this.bottomNavigation.setTag(null);
        this.fragmentContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    private boolean onViewModelChanged(final TicketonHomeViewModel value, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onVisibilityChanged(final ObservableInt value, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (134 == variableId) {
            this.setViewModel((TicketonHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted: the next pass then binds null items and a null listener and selects tab 0.
     */
    public void setViewModel(@Nullable final TicketonHomeViewModel viewModel) {
        this.updateRegistration(0, viewModel);
        this.ticketonState = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        ArrayList<AHBottomNavigationItem> tabItems = null;
        int setTab = 0;
        TicketonTabListener onTabSelected = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TicketonHomeViewModel ticketonViewModel = this.ticketonState;
        if ((dirtyFlags & 0x7L) != 0x0L) {
            ObservableInt selectedTabData;
            if (ticketonViewModel != null) {
                selectedTabData = ticketonViewModel.getSelectedTab();
            }
            else {
                selectedTabData = null;
            }
            // Re-registered on every pass so slot 1 follows the ObservableInt the current view
            // model returns; setTab stays 0 when either is null.
            this.updateRegistration(1, selectedTabData);
            if (selectedTabData != null) {
                setTab = selectedTabData.get();
            }
            // The listener and tab items are built only when a view model is present; otherwise
            // both stay null.
            if ((dirtyFlags & 0x5L) != 0x0L && ticketonViewModel != null) {
                if (this.tabListener == null) {
                    onTabSelected = (this.tabListener = new TicketonTabListener());
                }
                else {
                    onTabSelected = this.tabListener;
                }
                onTabSelected = onTabSelected.bindViewModel(ticketonViewModel);
                tabItems = ticketonViewModel.getTabs();
            }
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            // Items and listener are set before setCurrentItem runs, so the selected index is
            // applied after the new tab list.
            BottomNavBindings.setItems(this.bottomNavigation, tabItems);
            BottomNavBindings.setOnTabSelected(this.bottomNavigation, onTabSelected);
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            BottomNavBindings.setCurrentItem(this.bottomNavigation, setTab);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Replaces all bits with 0x4, which both masks include, so the next pass rebinds items,
        // listener and current tab.
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onVisibilityChanged((ObservableInt) object, fieldId);
            }
            case 0: {
                return this.onViewModelChanged((TicketonHomeViewModel) object, fieldId);
            }
        }
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.ticketon_home_root, 2);
    }

    /**
     * Forwards each tab selection to the bound view model and returns its result.
     */
    public static class TicketonTabListener implements AHBottomNavigation.OnTabSelectedListener
    {
        private TicketonHomeViewModel viewModel;

        @Override
        public boolean onTabSelected(final int position, final boolean wasSelected) {
            return this.viewModel.onTabSelected(position, wasSelected);
        }

        /**
         * Returns null for a null view model, so null is passed on as the listener; otherwise it
         * returns this instance.
         */
        public TicketonTabListener bindViewModel(@Nullable final TicketonHomeViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
    }
}
