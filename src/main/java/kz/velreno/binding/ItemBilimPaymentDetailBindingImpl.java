/*
 * Binds a title and content pair to two text views: the title goes to the auto-sizing view and the
 * content to the plain one. setModel sets bit 1 and invalidateAll sets bit 2. executeBindings
 * takes and clears the bits under the lock and, if either is set, rewrites both texts. No object
 * is observed, so only a new setModel call or a full rebind updates the row.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.ui.module.bilim.base.item.BilimTextPair;
import kz.velreno.ui.widget.AutoSizeTextView;

public class ItemBilimPaymentDetailBindingImpl extends ItemBilimPaymentDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set, so the row reports pending bindings until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;
    private final AutoSizeTextView mboundView1;
    private final TextView mboundView2;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots there is nothing to route, so every change report is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // 68 is the model variable id
        if (68 == variableId) {
            setModel((BilimTextPair) value);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setModel(BilimTextPair modelInstance) {
        // The pair is stored without registering an observer, so changes inside it do not dirty
        // the row.
        this.model = modelInstance;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        String modelGetEntityName = null;
        String localVmGetEntityName = null;

        synchronized(this) {
            dirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BilimTextPair modelLocal = this.model;

        // Mask 3 covers the model bit and the full-rebind bit. A null model leaves both strings
        // null, which clears both views.
        if ((dirtyFlagsLocal & 3L) != 0) {
            if (modelLocal != null) {
                modelGetEntityName = modelLocal.getContent();
                localVmGetEntityName = modelLocal.getTitle();
            }
        }

        if ((dirtyFlagsLocal & 3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, localVmGetEntityName);
            TextViewBindingAdapter.setText(this.mboundView2, modelGetEntityName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-rebind bit and replaces any pending model bit, since mask 3
            // refreshes the same views for either.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private ItemBilimPaymentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, matching the absence of any updateRegistration call.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (AutoSizeTextView) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public ItemBilimPaymentDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
}
