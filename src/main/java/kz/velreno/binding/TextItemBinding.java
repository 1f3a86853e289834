/*
 * Binds a contact item's name into a single TextView. setTextItem registers the
 * ContactItemViewModel as observable slot 0 and sets dirty bit 1, and invalidateAll sets bit 4.
 * Whenever either bit is set, executeBindings writes the name, or null when there is no item.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.contacts.contract.ContactsCallbacks;
import kz.velreno.contacts.item.ContactItemViewModel;

public class TextItemBinding extends TextBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    public TextItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0, the whole-object change id, marks the item dirty. Changes reported under
     * other property ids are ignored and return false.
     */
    private boolean onTextItemChanged(ContactItemViewModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // 134 and 68 are the layout's variable ids
        if (134 == variableId) {
            this.setTextListener((ContactsCallbacks) variable);
        } else {
            if (68 != variableId) {
                // Unrecognised ids return false so the caller can tell the variable belongs
                // elsewhere.
                return false;
            }

            this.setTextItem((ContactItemViewModel) variable);
        }

        return handled;
    }

    public void setTextItem(ContactItemViewModel item) {
        // Observing the item lets whole-object changes on it trigger a rebind through
        // onFieldChange without calling this setter again.
        updateRegistration(0, item);
        textModel = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Zeroing the flags under the lock keeps any bit set during this pass for the following
        // one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ContactItemViewModel item = this.textModel;
        String name = null;
        // 5 is 1 plus 4, so an item change or a full invalidation rewrites the text. With a null
        // item the view receives null.
        long itemFlags = dirtyFlags & 5L;
        if (itemFlags != 0L && item != null) {
            name = item.getName();
        }

        if (itemFlags != 0L) {
            TextViewBindingAdapter.setText(this.textView, name);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            if (this.mDirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }

            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 rather than ORing it; bit 4 is enough to make the next pass rewrite the
            // text.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        boolean changed;
        if (localFieldId != 0) {
            changed = false;
        } else {
            changed = this.onTextItemChanged((ContactItemViewModel) object, fieldId);
        }

        return changed;
    }

    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single bound view comes in at index 0 and is handed to the base class, which owns
        // the textView field; 1 is the number of observable slots.
        super(bindingComponent, root, 1, (TextView) bindings[0]);
        super.textView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    // The listener is not used by this layout's bindings.
    public void setTextListener(ContactsCallbacks listener) {}

}
