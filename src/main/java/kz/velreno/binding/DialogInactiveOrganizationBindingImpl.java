/*
 * Shows a message from an AccountStatusPresenter in a TextView. setItem, or setVariable with id
 * 134, stores and observes the presenter, and executeBindings applies the string resource id from
 * getMessageRes() to countView. Bit 0x1 marks a new or changed item and bit 0x2 a full pass;
 * either one triggers the text update.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.BR;
import kz.velreno.auth.login.AccountStatusPresenter;

public class DialogInactiveOrganizationBindingImpl extends ItemContentBinding {

    private final LinearLayout rootView;
    private final TextView countView;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: item, 0x2: full rebind
    private long mDirtyFlags = -1L;


    public DialogInactiveOrganizationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds two views: the LinearLayout root at index 0 and the TextView at index
        // 1.
        this(bindingComponent,root, mapBindings(bindingComponent,root,2, includes, sViewsWithIds));

    }

    private DialogInactiveOrganizationBindingImpl(DataBindingComponent bindingComponent,View root, Object[] views) {
    // One observable slot, slot 0, is enough because only the item is watched.
    super (bindingComponent,root,1);
        this.rootView = (LinearLayout)views[0];
        this.rootView.setTag(null);
        this.countView = (TextView)views[1];
        this.countView.setTag(null);

        setRootTag(root);
        
        // Replaces the initial -1 with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
        
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (134 == variableId) {
            setItem((AccountStatusPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(AccountStatusPresenter Item) {
        // Slot 0 registration routes the presenter's notifications to onChangeItem; the new item
        // then sets 0x1 and requests a rebind.
        updateRegistration(0, Item);
        this.item = Item;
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
                return onChangeItem((AccountStatusPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(AccountStatusPresenter AccountStatusPresenter, int fieldId) {
        // Only a BR._all notification marks the item dirty; notifications for single properties
        // are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AccountStatusPresenter itemValue = item;
        int messageRes = 0;
        // Mask 0x3 covers both bits. Example: after setItem the flags are 0x1, 0x1 & 0x3 is
        // non-zero, and the item's message resource is applied; with flags 0 the view is not
        // touched.
        long itemChanged = dirtyFlags & 0x3L;
        if (itemChanged != 0 && itemValue != null) {
            messageRes = itemValue.getMessageRes();
        }
        if (itemChanged != 0) {
            this.countView.setText(messageRes);
        }
    }
}
