/*
 * Binds one contact row from a contact item model and a contacts callbacks object: an avatar, a
 * selection icon, a title and a phone-number subtitle. Setters and field callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and
 * updates only the views whose mask matches. The callbacks' title field is observed in slot 0 and
 * the item model in slot 1. Clicking the root layout hands the item model back to the callbacks to
 * unselect it.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.chat.model.Contact;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.contacts.item.ContactItemViewModel;
import kz.velreno.contacts.contract.ContactsCallbacks;
import kz.velreno.ui.widget.AnimatedIcon;
import kz.velreno.ui.widget.AvatarView;
import kz.velreno.ui.widget.AvatarViewBindingsKt;

public class AvatarItemBinding extends ItemChatGroupMemberBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
 
  static {
      sViewsWithIds = null;
    }
  @NonNull
  private final LinearLayout rootLayout;
    @NonNull
    private final AnimatedIcon icon;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final AvatarView avatarView;
    @SuppressWarnings("unchecked")
    private final View.OnClickListener mCallback;

  // one bit per observed field and variable; 0x8 requests a full rebind
  private long mDirtyFlags = -1L;

  public AvatarItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  /**
   * Declares two observed slots: 0 for the callbacks' title field and 1 for the item model. Views
   * are captured in layout order and their tags cleared. invalidateAll runs last, so the first
   * pass attaches the click listener and fills every view.
   */
  private AvatarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.avatarView = (AvatarView) bindings[1];
    this.avatarView.setTag(null);
    this.icon = (AnimatedIcon) bindings[2];
    this.icon.setTag(null);
    this.titleText = (TextView) bindings[3];
    this.titleText.setTag(null);
    this.subtitleText = (TextView) bindings[4];
    this.subtitleText.setTag(null);
    setRootTag(root);
      mCallback = new IndexedClickListener(this, 1);
      invalidateAll();
  }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the two ids this layout declares to their typed setters. Any other id returns false,
     * so the caller knows the variable does not belong here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (134 == variableId) {
            setAvatarViewModel((ContactsCallbacks) variable);
        } else 
            if (68 == variableId) {
            setItemModel((ContactItemViewModel) variable);
        } else 
            {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemModel(@Nullable ContactItemViewModel ItemModel) {
        // Moves slot 1 to the new item model, dropping the listener on the previous one, so later
        // changes reach onItemChanged.
        updateRegistration(1, ItemModel);
        this.secondaryModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    /**
     * The callbacks object itself is not registered. Only its title field is, and that happens
     * inside executeBindings.
     */
    public void setAvatarViewModel(@Nullable ContactsCallbacks AvatarViewModel) {
        this.firstModel = AvatarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onItemChanged((ContactItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object notification, marks the title dirty. Other property ids
     * return false and leave the flags untouched.
     */
    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onItemChanged(ContactItemViewModel ItemModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive while views update set fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactsCallbacks AvatarViewModel = firstModel;
        ContactItemViewModel ItemModel = secondaryModel;
        // 0xf covers all four bits, so any change rereads both titles. Example: only the
        // callbacks' title changes, so dirtyFlags is 0x1. contentFlags is nonzero but itemFlags is
        // 0, so only the label is rebound.
        long contentFlags = dirtyFlags & 0xfL;
        boolean isSelected = false;
        String phoneNumber = null;
        Contact contact = null;
        String contactName;
        String titleGet;

        if (contentFlags != 0) {
            ObservableField<String> title;
            if (AvatarViewModel != null) {
                // read avatarViewModel.title
                title = AvatarViewModel.getTitle();
            } else {
                title = null;
            }
            updateRegistration(0, title);
            if (ItemModel != null) {
                // read itemModel.contact
                contact = ItemModel.getContact();
            } else {
                contact = null;
            }
            titleGet = title != null ? title.get() : null;
            contactName = contact != null ? contact.getTitle() : null;
            // 0xa is the item-model bit plus the full-rebind bit. Phone number and selection are
            // read only then; otherwise they stay null and false.
            long itemFlags = dirtyFlags & 0xaL;
            if (itemFlags != 0 && contact != null) {
                phoneNumber = contact.getPhoneNumber();
            }
            if (itemFlags != 0 && ItemModel != null) {
                isSelected = ItemModel.getSelected();
            }
        } else {
            phoneNumber = null;
            titleGet = null;
            contactName = null;
        }
        // mCallback never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            AvatarViewBindingsKt.setEntity(this.avatarView, contact);
            ViewBindings.setVisibleIf(this.icon, isSelected);
            MoneyTextBindings.setTextLocalized(this.subtitleText, phoneNumber);
        }
        if (contentFlags != 0) {
            // The label gets both the contact's own title and the callbacks' title; either may be
            // null.
            TextViewBindings.setLabelText(this.titleText, contactName, titleGet);
        }
    }

    /**
     * Does nothing while no callbacks object is set. The item model is passed even when null.
     */
    @Override
    public final void onItemClicked(int position, View view) {
        ContactsCallbacks AvatarViewModel = firstModel;
        ContactItemViewModel ItemModel = secondaryModel;
        boolean presenterNotNull = AvatarViewModel != null;
        if (presenterNotNull) {
            AvatarViewModel.unselectContact(ItemModel);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 lies inside 0xf, 0xa and 0x8, so every view is
                // refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
