/*
 * Binds one selectable option row: it shows an ImpressionOption's text and selected state in a
 * checkbox row, and sends clicks to an ImpressionPresenter. Setters and observable callbacks only
 * set bits in dirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock and updates only the views whose bits are set. The option's selected
 * ObservableBoolean is registered again in slot 1 on each re-read, so toggling it refreshes the
 * checkbox without another setItemData call. Clicks on the row and on the checkbox both reach
 * onItemClicked, which reads the presenter and the option at click time.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.impression.ImpressionOption;
import kz.velreno.impression.ImpressionPresenter;

public class ItemCheckBoxBinding extends ItemImpressionFeedbackOptionBinding implements IndexedClickListener.ClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    @NonNull
    private final android.widget.CheckBox checkBox;

    @NonNull
    private final android.widget.TextView titleView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener rootClickListener;

    @Nullable
    private final android.view.View.OnClickListener checkBoxClickListener;

    /**
     * Pending work as bits, decoded in the flag mapping at the end of the class. Every write after
     * construction happens under synchronized(this), and the initial -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    public ItemCheckBoxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for three views, which arrive as bindings[0] to bindings[2] in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCheckBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: 0 for the presenter and 1 for the option's selected
        // flag.
        super(bindingComponent, root, 2);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on each mapped view once its reference is held, as done for every
        // view below.
        this.rootLayout.setTag(null);
        this.checkBox = (android.widget.CheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        this.rootClickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 1);
        this.checkBoxClickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x8 alone already selects every branch in
                // executeBindings, so older bits add nothing.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, whether it came from a setter, an observable change or
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true tells the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemActions((ImpressionPresenter) object, fieldId);
            case 1 :
                return onChangeItemEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemActions(ImpressionPresenter ItemActions, int fieldId) {
        // Field id 0 is a change of the whole object, and other field ids return false. The 0x1
        // bit it sets is in none of the masks in executeBindings, so the resulting pass updates no
        // view.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemEnabled(androidx.databinding.ObservableBoolean ItemEnabled, int fieldId) {
        // Marks the selected flag dirty. Its bit is inside the 0xe mask, so the checkbox is
        // re-read, but outside the 0xc mask, so the text is not.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable){
        boolean variableSet = true;
        // Ids other than 134 and 68 return false, telling the caller this layout declares no such
        // variable.
        if (134 == variableId) {
            setItemActions((ImpressionPresenter) variable);
            variableSet = true;
        } else if (68 == variableId) {
            setItemData((ImpressionOption) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemActions(@Nullable ImpressionPresenter ItemActions) {
        // Moves slot 0 to the new presenter and stops observing the old one. The presenter feeds
        // no view and is read only when a click arrives.
        updateRegistration(0, ItemActions);
        this.itemActions = ItemActions;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    public void setItemData(@Nullable ImpressionOption ItemData) {
        // The option itself is not observed; only its selected flag is, through slot 1. A changed
        // text therefore shows only after another setItemData call or invalidateAll.
        this.itemData = ItemData;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step, so a change that arrives during this
            // pass sets fresh bits and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            androidx.databinding.ObservableBoolean itemDataSelected = null;
            ImpressionOption itemData = this.itemData;
            boolean itemDataSelectedVal = false;
            java.lang.String itemDataText = null;

            // 0xe is selected (0x2), itemData (0x4) or invalidate all (0x8). Example: a toggle of
            // the flag alone gives 0x2, so the checkbox is updated while the 0xc text branch is
            // skipped.
            if((dirtyFlags & 0xeL) != 0) {
                if(itemData != null) {
                    // read itemData.selected
                    itemDataSelected = itemData.getSelected();
                }
                // Runs even with null, so that after itemData is replaced or cleared the old
                // option's flag no longer triggers rebinds.
                updateRegistration(1, itemDataSelected);


                if (itemDataSelected != null) {
                    // read itemData.selected.get()
                    itemDataSelectedVal = itemDataSelected.get();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(itemData != null) {
                    // read itemData.text
                    itemDataText = itemData.getText();
                }
            }
        }
        // Listeners are attached only on a full invalidation, because they never change after
        // construction.
        if((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(this.rootClickListener);
            this.checkBox.setOnClickListener(this.checkBoxClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null option or null flag leaves itemDataSelectedVal false, so the box is shown
            // unchecked.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemDataSelectedVal);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemDataText);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        // Each case copies the fields to locals first. A null presenter makes the click do
        // nothing, while a null itemData is still passed to toggleOption.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // itemActions != null
                boolean itemActionsJavaLangObjectNull = false;
                // itemData
                ImpressionOption itemData = this.itemData;
                // itemActions
                ImpressionPresenter itemActions = this.itemActions;



                itemActionsJavaLangObjectNull = (itemActions) != (null);
                if (itemActionsJavaLangObjectNull) {




                    itemActions.toggleOption(itemData);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // itemActions != null
                boolean itemActionsJavaLangObjectNull = false;
                // itemData
                ImpressionOption itemData = this.itemData;
                // itemActions
                ImpressionPresenter itemActions = this.itemActions;



                itemActionsJavaLangObjectNull = (itemActions) != (null);
                if (itemActionsJavaLangObjectNull) {




                    itemActions.toggleOption(itemData);
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): itemActions
        flag 1 (0x2L): itemData.selected
        flag 2 (0x4L): itemData
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
