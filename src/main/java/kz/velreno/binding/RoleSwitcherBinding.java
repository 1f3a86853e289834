/*
 * Binds the role switcher view model to an app bar back action, a swipe-to-refresh layout and a
 * repeater of role items. Setters and observable callbacks set bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings then takes and clears those bits, re-reads the
 * model, re-registers the observed list and refresh state, and updates only the views whose group
 * bits were set.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.profile.roleswitcher.RoleItem;
import kz.velreno.ui.module.profile.roleswitcher.RoleSwitcherViewModel;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

public class RoleSwitcherBinding extends RoleSwitcherBaseBinding  {

    /**
     * Both are null because the layout has no included layouts and no id-only views for
     * mapBindings to collect.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CustomAppBar mboundView1;
    private final CustomSwipeRefreshLayout mboundView2;
    private final Repeater mboundView3;
    /**
     * Listener objects cached across rebinds.
     */
    private RefreshTask mViewModelReloadRolesKotlinJvmFunctionsFunction0;
    private ReloadAction mViewModelOnRoleClickedKotlinJvmFunctionsFunction0;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Dirty bits: 0x1 model, 0x2 roleItems, 0x4 refreshState, 0x8 full invalidate. The field starts with
     * every bit set, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    public RoleSwitcherBinding(DataBindingComponent bindingComponent, View root) {
        // Collects four views into the array: index 0 is the root coordinator layout, then the app
        // bar, swipe refresh layout and repeater at indices 1 to 3.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RoleSwitcherBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Three observable slots: 0 is the model, 1 is roleItems and 2 is refreshState, matching the
        // onFieldChange cases.
        super(bindingComponent, root, 3
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        );
        this.mboundView1 = (CustomAppBar) bindings[1];
        // The tags used to locate the views are cleared once the views are captured.
        this.mboundView1.setTag(null);
        this.mboundView2 = (CustomSwipeRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Repeater) bindings[3];
        this.mboundView3.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass so every view gets bound once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed. 0x8 is included in every group mask (0xb, 0x9, 0xd), so a full
            // invalidate reruns all three groups whatever bits were set before.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 134 is routed to the model setter; any other id returns false, so the caller
        // knows this binding did not take it.
        if (134 == variableId) {
            setRoleSwitcherModel((RoleSwitcherViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRoleSwitcherModel(RoleSwitcherViewModel RoleSwitcherModel) {
        // Moves slot 0's observer to the new model, so its whole-object changes reach
        // onRoleSwitcherChanged.
        updateRegistration(0, RoleSwitcherModel);
        this.mRoleSwitcherModel = RoleSwitcherModel;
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
            // Bits are copied and cleared under the lock, so a change that lands while binding is
            // in progress sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoleSwitcherViewModel roleSwitcherModel = mRoleSwitcherModel;
        SelectionCounter roleSwitcherModelRefreshStateGet = null;
        boolean roleSwitcherModelRefreshStateActive = false;
        RefreshTask viewModelReloadRolesKotlinJvmFunctionsFunction0 = null;
        ReloadAction viewModelOnRoleClickedKotlinJvmFunctionsFunction0 = null;
        androidx.databinding.ObservableList<RoleItem> roleSwitcherModelRoleItems = null;
        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xb covers model, roleItems and full invalidate. A pass with only 0x4 set skips
            // both this block and the 0x9 block.
            if ((dirtyFlags & 0xbL) != 0) {
                if (roleSwitcherModel != null) {
                    // read roleSwitcherModel.roleItems
                    roleSwitcherModelRoleItems = roleSwitcherModel.roleItems;
                }
                // Runs even with a null list, so slot 1 drops any list observed before.
                updateRegistration(1, roleSwitcherModelRoleItems);
            }
            // Listeners are rebuilt only on a model change or a full invalidate. Each cached
            // object is created once and then re-pointed at the current model; with a null model
            // both locals stay null.
            if ((dirtyFlags & 0x9L) != 0) {
                if (roleSwitcherModel != null) {
                    // read roleSwitcherModel::reloadRoles
                    viewModelReloadRolesKotlinJvmFunctionsFunction0 = (mViewModelReloadRolesKotlinJvmFunctionsFunction0 == null ? (mViewModelReloadRolesKotlinJvmFunctionsFunction0 = new RefreshTask()) : mViewModelReloadRolesKotlinJvmFunctionsFunction0).setValue(roleSwitcherModel);
                    // read roleSwitcherModel::onRoleClicked
                    viewModelOnRoleClickedKotlinJvmFunctionsFunction0 = (mViewModelOnRoleClickedKotlinJvmFunctionsFunction0 == null ? (mViewModelOnRoleClickedKotlinJvmFunctionsFunction0 = new ReloadAction()) : mViewModelOnRoleClickedKotlinJvmFunctionsFunction0).setValue(roleSwitcherModel);
                }
            }
            // 0xd covers model, refreshState or full invalidate.
            if ((dirtyFlags & 0xdL) != 0) {
                // read roleSwitcherModel.refreshState
                if (roleSwitcherModel != null) {
                    roleSwitcherModelRefreshStateGet = roleSwitcherModel.refreshState;
                }
                // Slot 2 follows the current refreshState object, or nothing when it is null.
                updateRegistration(2, roleSwitcherModelRefreshStateGet);

                // With null refreshState, refreshing stays false.
                if (roleSwitcherModelRefreshStateGet != null) {
                    // read roleSwitcherModel.refreshState.active
                    roleSwitcherModelRefreshStateActive = roleSwitcherModelRefreshStateGet.isActive();
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The app bar's back action goes through ReloadAction to onRoleClicked, the swipe
            // gesture through RefreshTask to reloadRoles, and the repeater receives the model
            // itself.
            CustomAppBarBinder.bindOnBackPressed(this.mboundView1, viewModelOnRoleClickedKotlinJvmFunctionsFunction0);
            SwipeRefreshBindings.setOnRefresh(this.mboundView2, viewModelReloadRolesKotlinJvmFunctionsFunction0);
            RepeaterBindings.bindViewModel(this.mboundView3, roleSwitcherModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: refreshState sends a fieldId 0 change, onProfileChanged sets 0x4, and only
            // this call runs, reading isActive afresh.
            SwipeRefreshBindings.setRefreshing(this.mboundView2, roleSwitcherModelRefreshStateActive);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            RepeaterBindings.bindItems(this.mboundView3, roleSwitcherModelRoleItems);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler; a true result tells the base class a rebind is
        // needed.
        switch (localFieldId) {
            case 0:
                return onRoleSwitcherChanged((RoleSwitcherViewModel) object, fieldId);
            case 1:
                return onRolesChanged((androidx.databinding.ObservableList<RoleItem>) object, fieldId);
            case 2:
                return onProfileChanged((SelectionCounter) object, fieldId);
        }
        return false;
    }

    private boolean onRoleSwitcherChanged(RoleSwitcherViewModel RoleSwitcherModel, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the model dirty. Notifications for a
        // single property return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onRolesChanged(androidx.databinding.ObservableList<RoleItem> RolesModelRoleItems, int fieldId) {
        // The role list follows the same rule: only a fieldId 0 notification sets 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onProfileChanged(SelectionCounter ProfileModelRefreshState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations
    public static class ReloadAction implements Function0<Unit> {
        private RoleSwitcherViewModel value;

        /**
         * Returns null when given a null model, so views receive no listener rather than one with
         * nothing to call.
         */
        public ReloadAction setValue(RoleSwitcherViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public Unit invoke() {
            // Relies on a model set through setValue.
            this.value.onRoleClicked();
            return null;
        }
    }

    public static class RefreshTask implements Runnable {
        private RoleSwitcherViewModel value;

        public RefreshTask setValue(RoleSwitcherViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            this.value.reloadRoles();
        }
    }
}
