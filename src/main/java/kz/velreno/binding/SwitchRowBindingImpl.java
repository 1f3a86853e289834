/*
 * Binds one action row to a DialogState item and a DetailsListener handler. The item's plain
 * fields set the icon, label, arrow and switch visibility, its observable hints field feeds the
 * badge and its switchValue field sets the switch's checked state. The item and both fields are
 * registered in their own slots, so a change sets one bit in pendingFlags, and executeBindings
 * reads only the groups whose bits are set. Clicks on the row or on the switch both call the
 * handler's onDetails with the current item.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.dialog.DetailsListener;
import kz.velreno.dialog.DialogState;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.widget.Badge;
import kz.velreno.ui.widget.BadgeBindingsKt;

public class SwitchRowBindingImpl extends ItemActionBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray includedViews = null;
    private final LinearLayout rootLayout;
    private final View.OnClickListener modeClickListener;
    private final View.OnClickListener otherClickListener;
    private final Badge badge;
    private final ImageView arrowImage;
    private final SwitchCompat toggleSwitch;
    private final ImageView iconImage;
    private final TextView labelText;

    public SwitchRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 6 tagged views by index; the private constructor casts each to its
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, includedViews));
    }

    private SwitchRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 for the item, 1 for its hints field, 2 for its switchValue field.
        super(bindingComponent, root, 3
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badge = (Badge) bindings[3];
        this.badge.setTag(null);
        this.arrowImage = (ImageView) bindings[4];
        this.arrowImage.setTag(null);
        this.toggleSwitch = (SwitchCompat) bindings[5];
        this.toggleSwitch.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        setRootTag(root);
        // Source id 1 is the whole row and 2 the switch.
        modeClickListener = new IndexedClickListener(this, 1);
        otherClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    // bit set of bindings that still have to be executed
    private long pendingFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit; every view mask in executeBindings includes it.
                pendingFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 68 sets the item and 134 the handler; other ids return false.
        if (68 == variableId) {
            setItem((DialogState) variable);
        }
        else if (134 == variableId) {
            setHandler((DetailsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(DialogState item) {
        // The item is observed in slot 0, so its own notifications with fieldId 0 set 0x1.
        updateRegistration(0, item);
        this.paymentSecondary = item;
        synchronized(this) {
            pendingFlags |= 0x1;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setHandler(DetailsListener handler) {
        // The handler is not observed, and its bit 0x8 lies outside every view mask because it is
        // only read when a click arrives.
        this.paymentPrimary = handler;
        synchronized(this) {
            pendingFlags |= 0x8;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 is the hints field behind the badge (bit 0x2) and slot 2 the switchValue field
        // behind the checked state (bit 0x4).
        switch (localFieldId) {
            case 0 :
                return onChangeItem((DialogState) object, fieldId);
            case 1 :
                return onChangeLabel((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(DialogState object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecked(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }
        DialogState itemValue = paymentSecondary;
        int iconRes;
        boolean arrowVisible;
        String title;
        int iconTint;
        boolean switchVisible;
        int textColor;
        boolean showBadge;
        String badgeText;
        boolean checked;
        // 0x17 is every bit except the handler's 0x8, so a handler-only change leaves all values
        // at their defaults and writes nothing.
        if ((0x17L & dirtyFlags) != 0L) {
            // These plain fields are read only on an item or full rebind (0x11); they are not
            // observed, so later edits show only after the item is set again, notifies a change,
            // or everything is invalidated.
            if ((dirtyFlags & 0x11L) != 0L && itemValue != null) {
                iconRes = itemValue.iconRes;
                arrowVisible = itemValue.arrowVisible;
                title = itemValue.subtitle;
                iconTint = itemValue.backgroundRes;
                switchVisible = itemValue.switchVisible;
                textColor = itemValue.textColor;
            } else {
                title = null;
                iconRes = 0;
                arrowVisible = false;
                switchVisible = false;
                textColor = 0;
                iconTint = 0;
            }
            long badgeDirty = dirtyFlags & 0x13L;
            // The badge group (0x13) re-registers slot 1 to the item's current hints field and
            // reads enabled alongside it.
            if (badgeDirty != 0L) {
                ObservableField<String> badgeField;
                if (itemValue != null) {
                    badgeField = itemValue.hints;
                    showBadge = itemValue.enabled;
                } else {
                    badgeField = null;
                    showBadge = false;
                }
                updateRegistration(1, badgeField);
                if (badgeDirty != 0L) {
                    // 0x40 and 0x20 never come from pendingFlags; they are recorded only in this
                    // pass's local dirtyFlags to mark whether enabled was true or false.
                    if (showBadge) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if (badgeField != null) {
                    badgeText = badgeField.get();
                } else {
                    badgeText = null;
                }
            } else {
                badgeText = null;
                showBadge = false;
            }
            if ((dirtyFlags & 0x15L) != 0L) {
                ObservableBoolean checkedField;
                if (itemValue != null) {
                    checkedField = itemValue.switchValue;
                } else {
                    checkedField = null;
                }
                updateRegistration(2, checkedField);
                if (checkedField != null) {
                    checked = checkedField.get();
                } else {
                    checked = false;
                }
            } else {
                checked = false;
            }
        } else {
            badgeText = null;
            title = null;
            checked = false;
            iconRes = 0;
            arrowVisible = false;
            switchVisible = false;
            textColor = 0;
            showBadge = false;
            iconTint = 0;
        }
        long badgeFlags = 0x13L & dirtyFlags;
        // The badge shows only when its group is dirty, enabled is true and the hint text is
        // non-null. Example: enabled true with a non-null hint sets 0x40 and shows it, enabled
        // true with a null hint hides it, and enabled false hides it whatever the text.
        boolean badgeVisible = badgeFlags != 0L ? showBadge ? (0x40L & dirtyFlags) != 0L && badgeText != null : false : false;
        // Listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.rootLayout.setOnClickListener(this.modeClickListener);
            this.toggleSwitch.setOnClickListener(this.otherClickListener);
        }
        if ((0x11L & dirtyFlags) != 0L) {
            ImageViewBindings.setImageResourceOrClear(this.iconImage, iconRes);
            ImageViewBindings.setBackgroundRes(this.iconImage, iconTint);
            TextViewBindingAdapter.setText(this.labelText, title);
            TextViewBindings.setTextColor(this.labelText, textColor);
            ImageViewBindings.setBackgroundRes(this.arrowImage, textColor);
            ViewBindings.setVisible(this.arrowImage, arrowVisible);
            ViewBindings.setVisible(this.toggleSwitch, switchVisible);
        }
        if (badgeFlags != 0L) {
            BadgeBindingsKt.setBoundValue(this.badge, badgeText);
            ViewBindings.setVisible(this.badge, badgeVisible);
        }
        // The checked state is rewritten from switchValue when that field, the item or everything
        // is invalidated.
        if ((dirtyFlags & 0x15L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, checked);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View v) {
        // Both the row (1) and the switch (2) call onDetails with the current item, which may be
        // null, and with no handler the click is ignored. A click on the switch toggles it before
        // this runs; the binding rewrites the checked state only when switchValue or the item
        // changes.
        switch(sourceId) {
            case 1: {
                DetailsListener handlerValue = this.paymentPrimary;
                DialogState itemValue = this.paymentSecondary;
                if (handlerValue != null) {
                    handlerValue.onDetails(itemValue);
                }
                break;
            }
            case 2: {
                DetailsListener handlerValue = this.paymentPrimary;
                DialogState itemValue = this.paymentSecondary;
                if (handlerValue != null) {
                    handlerValue.onDetails(itemValue);
                }
                break;
            }
        }
    }
}
