/*
 * Binds the wallet layout: static id-to-slot mapping locates the app bar and view pager, the
 * constructor casts them into the base class, and a dirty-flag field guarded by the instance lock
 * tracks pending rebinds, set by invalidateAll and view model field changes and cleared by
 * executeBindings.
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
import kz.velreno.common.provider.WalletPresenter;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.viewpager.custom.CustomViewPager;

public class ViewWalletBindingImpl extends ViewWalletBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout coordinator;
    /**
     * Value 1 marks a view model field change and 2 a full invalidation; starting at -1 sets every
     * bit, so bindings count as pending before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots index the array from mapBindings: 0 is the root coordinator, 1 the app bar, 2 the
        // view pager, hence the three slots requested.
        sViewsWithIds.put(R.id.custom_app_bar, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    public ViewWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ViewWalletBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (CustomAppBar) bindings[1], (CustomViewPager) bindings[2]);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(view);
        // Sets the flags to 2 and requests a rebind, so the first binding pass is scheduled during
        // construction.
        this.invalidateAll();
    }

    public void setViewModel(WalletPresenter viewModel) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 134 is accepted; any other id returns false so the caller can tell the
        // variable was not set here.
        if (134 == variableId) {
            this.setViewModel((WalletPresenter) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings resets the
            // flags to 0.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((WalletPresenter) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(WalletPresenter viewModel, int fieldId) {
        // Only field id 0 marks the view model dirty with bit 1 and reports the change as handled;
        // other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }
}
