/*
 * Binds a settings row to a DialogConfig item. The item's plain fields choose the icon and whether
 * the description, switch and checkbox are shown. Its observable fields drive row visibility,
 * checked state, badge text, title resource and description text. A DialogConfigurer handles row
 * clicks. Changes only set bits in dirtyFlags, and executeBindings snapshots them to update the
 * matching views. The switch and checkbox write their state back into one shared observable
 * through inverse listeners, and the resulting rebind sets both controls, which keeps them in
 * step.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.dialog.DialogConfig;
import kz.velreno.dialog.DialogConfigurer;
import kz.velreno.ui.widget.Badge;
import kz.velreno.ui.widget.BadgeBindingsKt;

public class SettingsSwitchBinding extends ItemSettingsUiListBinding
    implements IndexedClickListener.ClickHandler {

    /**
     * With no includes and no id-only views, mapBindings returns just the eight tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1 enabled, 0x2 checked, 0x4 badge, 0x8 title, 0x10 description, 0x20 item, 0x40 listener, 0x80 one-time setup
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final ImageView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final SwitchCompat mboundView5;
    private final Badge mboundView6;
    private final CheckBox mboundView7;
    // OnClickListener
    private final View.OnClickListener mCallback31;

    public SettingsSwitchBinding(DataBindingComponent bindingComponent, View root) {
        // The eight views come back indexed 0 to 7 and are cast in that order in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SettingsSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots, matching local field ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (SwitchCompat) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Badge) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (CheckBox) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // view listener
        this.mCallback31 = new IndexedClickListener(this, 1);
        // Sets 0x80, which every mask in executeBindings contains, so the first pass fills every
        // view and attaches every listener.
        invalidateAll();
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
            // Assignment drops other pending bits, which is harmless because 0x80 already selects
            // every update.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown id changes nothing and returns false.
        if (68 == variableId) {
            setItem((DialogConfig) variable);
        }
        else if (134 == variableId) {
            setListener((DialogConfigurer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number matches the updateRegistration call in executeBindings that observes
        // that field.
        switch (localFieldId) {
            case 0 :
                return onChangeItemEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemChecked((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemBadge((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeItemTitleRes((ObservableInt) object, fieldId);
            case 4 :
                return onChangeItemDescription((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemEnabled(ObservableBoolean ItemEnabled, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemChecked(ObservableBoolean ItemChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemBadge(ObservableField<String> ItemBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTitleRes(ObservableInt ItemTitleRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemDescription(ObservableField<String> ItemDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public void setItem(DialogConfig Item) {
        // No registration happens here; the item's observables are registered on the next
        // executeBindings pass.
        this.secondModel = Item;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setListener(DialogConfigurer Listener) {
        // Sets 0x40, which no mask in executeBindings tests; the listener is read only when the
        // row is clicked.
        this.firstModel = Listener;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets changes that arrive mid-pass set new bits and trigger
            // another pass.
            this.dirtyFlags = 0;
        }
        DialogConfig item = this.secondModel;
        int itemIcon;
        boolean itemCheckBoxVisible;
        boolean itemDescriptionVisible;
        String itemBadge;
        String itemDescription;
        boolean itemChecked;
        boolean badgeVisible;
        int itemTitleRes;
        boolean itemEnabled;
        boolean itemSwitchVisible;
        boolean iconVisible;

        // 0xbf is every bit except 0x40, so a listener-only change reads nothing and updates no
        // view.
        if ((dirtyFlags & 0xbfL) != 0) {
            if ((dirtyFlags & 0xa0L) != 0) {
                if (item != null) {
                    // priority serves as the icon resource. Example: priority 0 gives iconVisible
                    // false.
                    itemIcon = item.priority;
                    itemSwitchVisible = item.visible;
                    itemCheckBoxVisible = item.cancelable;
                    itemDescriptionVisible = item.dismissOnTouch;
                } else {
                    itemIcon = 0;
                    itemSwitchVisible = false;
                    itemCheckBoxVisible = false;
                    itemDescriptionVisible = false;
                }
                iconVisible = itemIcon != 0;
            } else {
                itemIcon = 0;
                itemSwitchVisible = false;
                itemCheckBoxVisible = false;
                itemDescriptionVisible = false;
                iconVisible = false;
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                // read item.enabled
                ObservableBoolean itemEnabledField = item != null ? item.enabled : null;
                // Slot 0 now observes this item's enabled field, or nothing when there is no item,
                // dropping the previous field.
                updateRegistration(0, itemEnabledField);
                itemEnabled = itemEnabledField != null ? itemEnabledField.get() : false;
            } else {
                itemEnabled = false;
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                // read item.checked
                ObservableBoolean itemCheckedField = item != null ? item.showProgress : null;
                updateRegistration(1, itemCheckedField);
                itemChecked = itemCheckedField != null ? itemCheckedField.get() : false;
            } else {
                itemChecked = false;
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                // read item.badge
                ObservableField<String> itemBadgeField = item != null ? item.message : null;
                updateRegistration(2, itemBadgeField);
                itemBadge = itemBadgeField != null ? itemBadgeField.get() : null;
                // Only a null message hides the badge.
                badgeVisible = itemBadge != null;
            } else {
                itemBadge = null;
                badgeVisible = false;
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                // read item.titleRes
                ObservableInt itemTitleResField = item != null ? item.counter : null;
                updateRegistration(3, itemTitleResField);
                // With no item or field the title resource falls back to 0.
                itemTitleRes = itemTitleResField != null ? itemTitleResField.get() : 0;
            } else {
                itemTitleRes = 0;
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                // read item.description
                ObservableField<String> itemDescriptionField = item != null ? item.title : null;
                updateRegistration(4, itemDescriptionField);
                itemDescription = itemDescriptionField != null ? itemDescriptionField.get() : null;
            } else {
                itemDescription = null;
            }
        } else {
            itemDescription = null;
            itemIcon = 0;
            iconVisible = false;
            itemBadge = null;
            itemEnabled = false;
            itemSwitchVisible = false;
            itemTitleRes = 0;
            itemCheckBoxVisible = false;
            itemDescriptionVisible = false;
            itemChecked = false;
            badgeVisible = false;
        }
        if ((dirtyFlags & 0xa1L) != 0) {
                // The root row's visibility follows the enabled field; without an item that value
                // falls back to false.
                ViewBindings.setVisibleIf(this.mboundView0, itemEnabled);
        }
        // Attached once per full invalidation: the row click callback and, for the switch and
        // checkbox, only an inverse listener, with no plain checked-change listener.
        if ((dirtyFlags & 0x80L) != 0) {
                this.mboundView1.setOnClickListener(mCallback31);
                CompoundButtonBindingAdapter.setListeners(this.mboundView5, null, mboundView5checked);
                CompoundButtonBindingAdapter.setListeners(this.mboundView7, null, mboundView7checked);
        }
        // These values come from plain, unobserved fields, so they are re-read only when setItem
        // or invalidateAll sets 0x20 or 0x80.
        if ((dirtyFlags & 0xa0L) != 0) {
                ImageViewBindings.setImageResourceOrClear(this.mboundView2, itemIcon);
                ViewBindings.setVisibleIf(this.mboundView2, iconVisible);
                ViewBindings.setVisibleIf(this.mboundView4, itemDescriptionVisible);
                ViewBindings.setVisibleIf(this.mboundView5, itemSwitchVisible);
                ViewBindings.setVisibleIf(this.mboundView7, itemCheckBoxVisible);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
                TextViewBindings.setTextResOrClear(this.mboundView3, itemTitleRes);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView4, itemDescription);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
                // Both controls receive the same value, so toggling one updates the other on the
                // next pass.
                CompoundButtonBindingAdapter.setChecked(this.mboundView5, itemChecked);
                CompoundButtonBindingAdapter.setChecked(this.mboundView7, itemChecked);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
                BadgeBindingsKt.setBoundValue(this.mboundView6, itemBadge);
                ViewBindings.setVisibleIf(this.mboundView6, badgeVisible);
        }
    }
    // callback impls
    @Override
    public final void onItemClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // firstModel
        DialogConfigurer firstModel = this.firstModel;
        // item
        DialogConfig item = this.secondModel;
        // firstModel != null
        boolean firstModelJavaLangObjectNull = false;

        // The item is passed even when null; only a missing configurer skips the call.
        firstModelJavaLangObjectNull = (firstModel) != (null);
        if (firstModelJavaLangObjectNull) {
            firstModel.onConfigure(item);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView5checked = new InverseBindingListener() {
        // Copies the switch state into item.showProgress; its notification sets 0x2 and rebinds
        // both controls.
        @Override
        public void onChange() {
        // Inverse of item.checked
            boolean mboundView5checked = mboundView5.isChecked();
        // localize variables for thread safety
        // item
        DialogConfig item = secondModel;
        // item.checked
        ObservableBoolean itemChecked = null;

        // With no item or no field, the new state stays only in the view.
        if ((item) != (null)) {
            itemChecked = item.showProgress;
            if ((itemChecked) != (null)) {
                    itemChecked.set(mboundView5checked);
            }
        }
        }
    };
    /**
     * Field initializers run before the constructor body, so both listeners exist before any
     * binding pass attaches them.
     */
    private InverseBindingListener mboundView7checked = new InverseBindingListener() {
        @Override
        public void onChange() {
        // Inverse of item.checked
            boolean mboundView7checked = mboundView7.isChecked();
        // localize variables for thread safety
        // item
        DialogConfig item = secondModel;
        // item.checked
        ObservableBoolean itemChecked = null;

        // Same null handling as the switch listener: without an item or field the toggle is not
        // stored.
        if ((item) != (null)) {
            itemChecked = item.showProgress;
            if ((itemChecked) != (null)) {
                    itemChecked.set(mboundView7checked);
            }
        }
        }
    };
}
