/*
 * Shows the remote image at a SubscriptionsViewModel's observable image URL inside a card. setItem
 * stores the model and sets dirty bit 0x2. Changes from the model (slot 1) or from its URL field
 * (slot 0) set further bits. executeBindings consumes all the bits in one pass, re-reading the URL
 * and loading it into the image view. Dirty bits are only read and written under the object's
 * lock.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kz.velreno.BR;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.ui.module.bilim.subscriptions.SubscriptionsViewModel;
import kz.velreno.ui.widget.customcardview.CustomCardView;

public class ItemBilimProviderImgBindingImpl extends ItemBilimProviderImgBinding {

    private final CustomCardView cardView;
    private final ImageView imageView;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: item image url, 0x2: item, 0x4: full rebind
    private long mDirtyFlags = -1L;


    public ItemBilimProviderImgBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,root, mapBindings(bindingComponent,root,2, includes, sViewsWithIds));

    }

    private ItemBilimProviderImgBindingImpl(DataBindingComponent bindingComponent,View root, Object[] views) {
    super (bindingComponent,root,2);
        this.cardView = (CustomCardView)views[0];
        this.cardView.setTag(null);
        this.imageView = (ImageView)views[1];
        this.imageView.setTag(null);

        setRootTag(root);
        
        // Starts with the full-rebind bit 0x4, so the first pass loads the image even before a
        // model is set, using a null URL.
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the layout's item variable id; any other id returns false as not handled.
        if (134 == variableId) {
            setItem((SubscriptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(SubscriptionsViewModel Item) {
        // The slot 1 registration routes the model's property changes to onChangeItem, and a new
        // model replaces the old registration.
        updateRegistration(1, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageUrl((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeItem((SubscriptionsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeImageUrl(ObservableField<String> ObservableField, int fieldId) {
        // Only the all-properties notification counts; returning true makes the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(SubscriptionsViewModel SubscriptionsViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear, so changes arriving during this pass set fresh bits for a later
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SubscriptionsViewModel itemValue = item;
        // Mask 0x7 spans all three bits: after setItem alone, 0x2 & 0x7 = 2, so the URL is
        // re-read.
        long imageChanged = dirtyFlags & 0x7L;
        String imageUrl;
        if (imageChanged != 0) {
            ObservableField<String> itemImageUrl;
            if (itemValue != null) {
                itemImageUrl = itemValue.getImageUrl();
            } else {
                itemImageUrl = null;
            }
            // Re-registering slot 0 on every pass keeps observation on the current model's URL
            // field; a null field clears the slot.
            updateRegistration(0, itemImageUrl);
            if (itemImageUrl != null) {
                imageUrl = itemImageUrl.get();
            } else {
                imageUrl = null;
            }
        } else {
            imageUrl = null;
        }
        if (imageChanged != 0) {
                ImageViewBindings.loadRemoteImage(this.imageView, imageUrl, null, false);
        }
    }
}
