/*
 * Binds a ContactItemViewModel's name into a TextView inside a FrameLayout root. setItem, reached
 * directly or through setVariable with id 68, stores the model, observes it in slot 0, sets dirty
 * bit 1 and requests a rebind. A whole-object change notification from the model sets the same
 * bit. executeBindings takes and clears the dirty bits under the lock, then reads getName and sets
 * the text whenever bit 1 or the full-rebind bit 4 is present.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.contacts.contract.ContactsCallbacks;
import kz.velreno.contacts.item.ContactItemViewModel;

public class ItemContactsHeaderWhiteBindingImpl extends ItemContactsHeaderWhiteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout container;
    private final TextView textView;
    /**
     * Starts at -1 so every bit is set; the constructor's invalidateAll then replaces it with 4
     * before the first bind.
     */
    private long dirtyFlags = -1L;
    public ItemContactsHeaderWhiteBindingImpl(DataBindingComponent component, View root) {
        // mapBindings walks the layout and collects its 2 views, the root FrameLayout and the
        // TextView, into the array the private constructor reads; there are no included layouts or
        // id-mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Reached for observable slot 0; fieldId 0 is the data-binding signal that the whole object
     * changed, so it sets bit 1 and returns true to schedule a rebind, while any other field id is
     * ignored and returns false.
     */
    private boolean onChangeItem(ContactItemViewModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Id 134 goes to setHeaderModel and id 68 to setItem; any other id returns false so the
        // caller knows the variable is not part of this layout.
        if (134 == variableId) {
            setHeaderModel((ContactsCallbacks) value);
        }
        else if (68 == variableId) {
            setItem((ContactItemViewModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(ContactItemViewModel item) {
        // Moves observation from the previous item to the new one before storing it, so later
        // notifications from this object reach onChangeItem.
        updateRegistration(0, item);
        this.authModel = item;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copying and clearing under the lock means a change arriving while binding sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContactItemViewModel modelItemName = this.authModel;
        String modelItemNameString = null;

        // Mask 5 is bit 1 (item set or changed) plus bit 4 (invalidateAll); after setItem the
        // flags are 1, and 1 & 5 = 1, so the name is reread. A null item leaves the text null.
        if ((dirtyFlags & 5L) != 0L) {


            if (modelItemName != null) {
                // read item.name
                modelItemNameString = modelItemName.getName();
            }
        }

        if ((dirtyFlags & 5L) != 0L) {

            TextViewBindingAdapter.setText(this.textView, modelItemNameString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so every other local field id returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeItem((ContactItemViewModel) object, fieldId);
            }
        }
        return false;
    }

    public void setHeaderModel(ContactsCallbacks headerModel) {
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed, because bit 4 alone already makes executeBindings reread
            // and set the name.
            dirtyFlags = 4L;
        }
        requestRebind();
    }
    /**
     * Index 0 of the array is the root FrameLayout and index 1 the TextView; the 1 passed upward
     * is the number of observable slots, matching the item's slot 0. Clearing the tags and calling
     * setRootTag tie the views to this binding, and invalidateAll comes last so the first bind
     * covers everything.
     */
    private ItemContactsHeaderWhiteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
