/*
 * Binds one list row to a DialogConfig: the item's counter feeds one text view, its title feeds
 * another, and a tap on the row passes the item to the DialogConfigurer. Setters and observable
 * callbacks only set dirty bits and request a rebind. executeBindings then takes those bits, reads
 * the values they cover, moves the observers onto the current item's counter and title, and
 * updates only the views those values reach.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import kz.velreno.dialog.DialogConfig;
import kz.velreno.dialog.DialogConfigurer;
import kz.velreno.binding.callback.IndexedClickListener;

public class ItemUiListBindingImpl extends ItemUiListBinding implements IndexedClickListener.ClickHandler {

    /**
     * Created once in the constructor and attached to the root during a full-refresh pass. Its
     * source id 1 is the only id used, and onItemClicked ignores it.
     */
    private final View.OnClickListener rootClickListener;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 counter changed, 0x2 title changed, 0x4 actions set, 0x8 item set, 0x10 full
     * refresh.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final TextView countText;
    private final TextView titleText;

    public ItemUiListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the three views: the root layout at index 0, then the count text at 1
        // and the title text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemUiListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: slot 0 holds the counter and slot 1 holds the title.
        super(bindingComponent, root, 2
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText = (android.widget.TextView) bindings[1];
        this.countText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        rootClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with 0x10, which all masks in executeBindings
                // include. The next pass therefore rebinds every view and attaches the click
                // listener.
                mDirtyFlags = 0x10L;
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
            // Same two ids as the other row bindings: 134 for the actions object and 68 for the
            // item. Other ids return false.
            if (134 == variableId) {
                setActions((DialogConfigurer) variable);
            }
            else if (68 == variableId) {
                setItem((DialogConfig) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setItem(DialogConfig Item) {
        // Only bit 0x8 is set. It belongs to both the counter mask and the title mask, so a new
        // item rereads both values and moves both observers to its fields.
        this.secondModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setActions(DialogConfigurer Actions) {
        // Bit 0x4 appears in no mask in executeBindings, so a new actions object changes no view.
        // It is only read when the row is tapped.
        this.firstModel = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 is the counter and 1 is the
        // title.
        switch (localFieldId) {
            case 0 :
                return onChangeCount(((ObservableInt) object), fieldId);
            case 1 :
                return onChangeTitle(((ObservableField<java.lang.String>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeCount(ObservableInt Count, int fieldId) {
        // Field id 0 means the whole observable changed, which is how ObservableInt reports a set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<java.lang.String> Title, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int countGet = 0;
        ObservableInt count = null;
        DialogConfig item = this.secondModel;
        java.lang.String titleGet = null;
        boolean titleNotNull = false;
        ObservableField<java.lang.String> title = null;

        // 0x1b is the union of the counter mask 0x19 and the title mask 0x1a. If only bit 0x4 is
        // set, all value reads are skipped.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                    if (item != null) {
                        // read item.count
                        count = item.counter;
                    }
                    // This runs even when count is null. That drops the observer left on a
                    // previous item's counter, so that item can no longer mark this row dirty.
                    updateRegistration(0, count);

                    if (count != null) {
                        // read item.count.get()
                        countGet = count.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (item != null) {
                        // read item.title
                        title = item.title;
                    }
                    // Slot 1 follows the current item's title in the same way.
                    updateRegistration(1, title);

                    if (title != null) {
                        // read item.title.get()
                        titleGet = title.get();
                    }
                    // Example: a title field holding null gives titleNotNull false, so the title
                    // view gets null text and false for visibility.
                    titleNotNull = titleGet != null;
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener only needs attaching once, so this step depends on the full-refresh bit
            // alone.
            this.rootLayout.setOnClickListener(rootClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // countGet stays 0 when the item or its counter is null. A counter holding 3 passes 3
            // here.
            kz.velreno.binding2.TextViewBindings.setTextRes(this.countText, countGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleGet);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.titleText, titleNotNull);
        }
    }

    @Override
    public final void onItemClicked(int item, View view) {
        // actions != null
        boolean actionsJavaLangObjectNull = false;
        // Both fields are read into locals once, so the null check and the call use the same
        // objects.
        DialogConfig currentItem = this.secondModel;
        DialogConfigurer actions = this.firstModel;

        actionsJavaLangObjectNull = (actions) != (null);
        // With no actions set the tap does nothing. A null item is still passed on to the actions
        // object.
        if (actionsJavaLangObjectNull) {
            actions.onConfigure(currentItem);
        }
    }
}
