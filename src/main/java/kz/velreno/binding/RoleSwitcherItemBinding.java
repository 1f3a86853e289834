/*
 * Binds a RoleItem and a RoleSwitcherViewModel to one row of a role list: avatar or placeholder,
 * badge, title, description, assignment, a default-role marker, and a select button with an unread
 * alternative. The item's plain fields (image URL, title, description, assignment, default flag)
 * are reread whenever the item is set. Its showBadge, subtitle and hasUnread observables are
 * registered in executeBindings as slots 0, 2 and 3, so their changes rebind only the views they
 * drive. The view model sits in slot 1 and is used only on a button click, where onItemClicked
 * passes the current item to selectRole.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.profile.roleswitcher.RoleItem;
import kz.velreno.ui.module.profile.roleswitcher.RoleSwitcherViewModel;
import kz.velreno.ui.widget.Badge;
import kz.velreno.ui.widget.BadgeBindingsKt;
import kz.velreno.ui.widget.NoPhotoView;
import kz.velreno.ui.widget.buttons.Button;

public class RoleSwitcherItemBinding extends RoleSwitcherDetailBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Dirty bits: 0x1 showBadge, 0x2 view model, 0x4 subtitle, 0x8 hasUnread, 0x10 item, 0x20 full
     * rebind. The initial -1 keeps all bits set until invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final CircleImageView mboundView1;
    private final TextView mboundView10;
    private final NoPhotoView mboundView2;
    private final Badge mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final FrameLayout mboundView7;
    private final Button mboundView8;
    private final LinearLayout mboundView9;
    /**
     * Attached to the button at view 8 on a full rebind, and routes clicks to onItemClicked.
     */
    private final View.OnClickListener mCallback1;

    public RoleSwitcherItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven tagged views, indices 0 to 10, fill the array read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RoleSwitcherItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed slots, matching cases 0 to 3 of onFieldChange.
        super(bindingComponent, root, 4
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (NoPhotoView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Badge) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every mask in executeBindings includes 0x20, so this one bit refreshes every view
            // and attaches the listener.
            mDirtyFlags = 0x20L;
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
        // Id 68 takes the item and 134 the view model; any other id returns false.
        if (68 == variableId) {
            setItem((RoleItem) variable);
        }
        else if (134 == variableId) {
            setViewModel((RoleSwitcherViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(RoleItem Item) {
        // The item is stored but not registered. Its observable members are registered when
        // executeBindings reads them.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(RoleSwitcherViewModel ViewModel) {
        // Slot 1 makes the model's whole-object notifications set bit 0x2.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to bit: 0 gives 0x1, 1 gives 0x2, 2 gives 0x4 and 3 gives 0x8. Returning true
        // schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemShowBadge((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeRoleSwitcher((RoleSwitcherViewModel) object, fieldId);
            case 2 :
                return onChangeItemSubtitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeItemHasUnread((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemShowBadge(ObservableBoolean showBadge, int fieldId) {
        // Only field id 0, a whole-object change, counts. Other ids are ignored in this and the
        // handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRoleSwitcher(RoleSwitcherViewModel RoleSwitcher, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemSubtitle(ObservableField<String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemHasUnread(ObservableBoolean hasUnread, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change during this pass sets a fresh bit and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoleItem Item = mItem;
        boolean itemImageUrlNotNull = false;
        String itemImageUrl;
        String itemDescription;
        boolean itemIsDefault;
        String itemTitle;
        String itemAssignment;
        boolean itemShowBadgeGet;
        String itemSubtitleGet;
        boolean itemHasUnreadGet;
        boolean itemAssignmentNotNull;
        boolean itemImageUrlNull;

        // 0x3d is every bit except 0x2. A view-model change alone refreshes no view, because the
        // model is read only in the click handler.
        if ((dirtyFlags & 0x3dL) != 0) {
            // 0x30 means the item was replaced or a full rebind is pending; only then are the
            // item's plain fields reread.
            if ((dirtyFlags & 0x30L) != 0) {
                if (Item != null) {
                    itemImageUrl = Item.imageUrl;
                    itemDescription = Item.description;
                    itemIsDefault = Item.isDefault;
                    itemTitle = Item.title;
                    itemAssignment = Item.assignment;
                }
                else {
                    // A null item gives null texts and false flags, and its image URL counts as
                    // null, so the placeholder is shown.
                    itemImageUrl = null;
                    itemDescription = null;
                    itemIsDefault = false;
                    itemTitle = null;
                    itemAssignment = null;
                }
                // Both forms of the URL test are kept so the avatar and the placeholder get
                // opposite visibility. Example: a present URL shows the CircleImageView and hides
                // NoPhotoView, and a null URL does the reverse.
                itemImageUrlNull = (itemImageUrl) == (null);
                itemImageUrlNotNull = (itemImageUrl) != (null);
                itemAssignmentNotNull = (itemAssignment) != (null);
            }
            else {
                itemImageUrl = null;
                itemDescription = null;
                itemIsDefault = false;
                itemTitle = null;
                itemAssignment = null;
                itemAssignmentNotNull = false;
                itemImageUrlNull = false;
                itemImageUrlNotNull = false;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableBoolean ItemShowBadge = null;
                if (Item != null) {
                    ItemShowBadge = Item.showBadge;
                }
                // Re-registered on every read, so replacing the item moves slot 0 to the new
                // item's showBadge. A null item clears the slot; the same holds for slots 2 and 3
                // below.
                updateRegistration(0, ItemShowBadge);
                if (ItemShowBadge != null) {
                    itemShowBadgeGet = ItemShowBadge.get();
                }
                else {
                    itemShowBadgeGet = false;
                }
            }
            else {
                itemShowBadgeGet = false;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<String> ItemSubtitle = null;
                if (Item != null) {
                    ItemSubtitle = Item.subtitle;
                }
                updateRegistration(2, ItemSubtitle);
                if (ItemSubtitle != null) {
                    itemSubtitleGet = ItemSubtitle.get();
                }
                else {
                    itemSubtitleGet = null;
                }
            }
            else {
                itemSubtitleGet = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableBoolean ItemHasUnread = null;
                if (Item != null) {
                    ItemHasUnread = Item.hasUnread;
                }
                updateRegistration(3, ItemHasUnread);
                if (ItemHasUnread != null) {
                    itemHasUnreadGet = ItemHasUnread.get();
                }
                else {
                    itemHasUnreadGet = false;
                }
            }
            else {
                itemHasUnreadGet = false;
            }
        }
        else {
            // No relevant bit is set, so every value stays at its empty default and the guarded
            // updates below are skipped.
            itemHasUnreadGet = false;
            itemImageUrl = null;
            itemDescription = null;
            itemIsDefault = false;
            itemShowBadgeGet = false;
            itemSubtitleGet = null;
            itemAssignmentNotNull = false;
            itemImageUrlNull = false;
            itemTitle = null;
            itemAssignment = null;
        }

        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindings.setVisibleIf(this.mboundView1, itemImageUrlNotNull);
            ImageViewBindings.loadRemoteImage(this.mboundView1, itemImageUrl, null, false);
            // isDefault toggles view 10 and the frame at view 7 in opposite directions: true makes
            // view 10 gone and shows view 7.
            ViewBindings.setGoneIf(this.mboundView10, itemIsDefault);
            ViewBindings.setVisibleIf(this.mboundView2, itemImageUrlNull);
            TextViewBindingAdapter.setText(this.mboundView4, itemTitle);
            TextViewBindingAdapter.setText(this.mboundView5, itemDescription);
            TextViewBindingAdapter.setText(this.mboundView6, itemAssignment);
            // The assignment line is shown only when the assignment is non-null.
            ViewBindings.setVisibleIf(this.mboundView6, itemAssignmentNotNull);
            ViewBindings.setVisibleIf(this.mboundView7, itemIsDefault);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The badge's text comes from subtitle under bit 0x4, while its visibility comes from
            // showBadge under 0x1, so each refreshes independently.
            BadgeBindingsKt.setBoundValue(this.mboundView3, itemSubtitleGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindings.setVisibleIf(this.mboundView3, itemShowBadgeGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listener is attached only on a full rebind, which happens once after
            // construction.
            this.mboundView8.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // hasUnread swaps the select button for the layout at view 9: true makes the button
            // gone and shows view 9.
            ViewBindings.setGoneIf(this.mboundView8, itemHasUnreadGet);
            ViewBindings.setVisibleIf(this.mboundView9, itemHasUnreadGet);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        // localize variables for thread safety
        RoleSwitcherViewModel viewModel = mViewModel;
        // The item is passed to selectRole as it is, which may be null. Nothing happens without a
        // view model.
        RoleItem item = mItem;
        if (viewModel != null) {
            viewModel.selectRole(item);
        }
    }
}
