/*
 * Binds one gallery image on an event-detail screen. The image variable drives a remote image load
 * into the image view. A click on the click-target view goes through an IndexedClickListener to
 * onItemClicked, which hands the current image to the presenter's openGalleryImage. Setters mark
 * bits in dirtyFlags and request a rebind; executeBindings takes and clears the bits under the
 * lock and touches only the views whose bits are set. The presenter is also observed as slot 0, so
 * its change notifications mark it dirty.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.data.entity.premiere.ticketon.TicketonImage;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.premiere.ticketon.detail.EventDetailPresenter;
import kz.velreno.ui.widget.aspectratiolayout.AspectRatioLayout;

public class ItemGalleryEventDetailBindingImpl extends TicketonImageBinding implements IndexedClickListener.ClickHandler {
@Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final AspectRatioLayout layout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final View clickTarget;
    @Nullable
    private final OnClickListener clickListener;
    /**
     * Bit 1 means the presenter changed, bit 2 the image changed and bit 4 a full rebind. The
     * field starts as all ones until the constructor's invalidateAll sets it to 4.
     */
    private long dirtyFlags = -1L;

    public ItemGalleryEventDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three views into an array indexed 0 for the root layout, 1 for
        // the image and 2 for the click target. There are no included layouts and no id lookups.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemGalleryEventDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares a single observable slot, slot 0, which holds the presenter.
        super(bindingComponent, root, 1);
        this.layout = (AspectRatioLayout) bindings[0];
        this.layout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.clickTarget = (View) bindings[2];
        this.clickTarget.setTag(null);
        setRootTag(root);
        // Listener id 1 comes back as sourceId in onItemClicked; this is the only listener, so the
        // id is not checked.
        this.clickListener = new IndexedClickListener(this, 1);
        // Forces the first executeBindings to load the image and attach the click listener.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 134 maps to the presenter and 68 to the image, the same ids each setter passes to
        // notifyPropertyChanged. Any other id returns false to say this layout has no such
        // variable.
        if (134 == variableId) {
            setItem((EventDetailPresenter) variable);
        } else if (68 == variableId) {
            setImage((TicketonImage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImage(@Nullable TicketonImage Image) {
        this.image = Image;
        // The lock guards dirtyFlags against executeBindings, which reads and clears it under the
        // same lock.
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setItem(@Nullable EventDetailPresenter Item) {
        // Registering the presenter as slot 0 makes its change callbacks reach onFieldChange.
        updateRegistration(0, Item);
        this.presenter = Item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means changes that arrive during
            // binding set fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String imageImageUrl = null;
        TicketonImage imageItem = this.image;
        // Mask 6 covers an image change (2) and a full rebind (4). A presenter-only change (1)
        // skips the image load, because the presenter is read only when clicked.
        if ((6 & dirtyFlags) != 0) {
            // With no image, a null URL is passed to loadRemoteImage.
            if (imageItem != null) {
                imageImageUrl = imageItem.getUrl();
            }
            if ((6 & dirtyFlags) != 0) {
                ImageViewBindings.loadRemoteImage(this.imageView, imageImageUrl, null, false);
            }
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((4 & dirtyFlags) != 0) {
            this.clickTarget.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit. Because 4 & 6 is non-zero, this one bit also triggers
            // the image load, so both the image and the listener are bound.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot returns false, meaning no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeItem((EventDetailPresenter) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(EventDetailPresenter Item, int fieldId) {
        // Field id 0 means the whole presenter reported a change; other property ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {
        boolean itemNotNull = false;
        EventDetailPresenter itemValue = this.presenter;
        TicketonImage imageValue = this.image;
        if (itemValue != null) {
            itemNotNull = true;
        }
        if (itemNotNull) {
            itemValue.openGalleryImage(imageValue);
        }
    }
}
