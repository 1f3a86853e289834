/*
 * Binds one gallery cell. Given an Image and a GalleryViewModel, it shows a remote full-size
 * image, a remote thumbnail or a local file, and passes taps on the selection overlay to the view
 * model. Setters record which input changed as a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views they call for.
 * Value 1 marks the view model, 2 the image and 4 a full invalidation, while 8 to 64 are working
 * bits added during a pass.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.io.File;

import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.data.entity.misc.Image;
import kz.velreno.data.entity.misc.RemoteImage;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.gallery.GalleryViewModel;
import kz.velreno.ui.widget.aspectratiolayout.AspectRatioLayout;

public class GalleryItemBinding extends GalleryImageBindingBase implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final AspectRatioLayout galleryLayout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final ImageView remoteImageView;
    @NonNull
    private final ImageView localImageView;
    @NonNull
    private final View selectionOverlay;
    @NonNull
    private final View.OnClickListener mCallback;
    /**
     * Starts with every bit set (-1); the constructor's invalidateAll then replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    public GalleryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange for local field 0. Only fieldId 0, data binding's whole-object
     * change id, marks the view model dirty and returns true; any other property id returns false
     * and changes nothing.
     */
    private boolean onGalleryListenerChanged(GalleryViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // 68 and 134 are the layout's variable ids
        if (68 == variableId) {
            this.setImage((Image)variable);
        } else {
            if (134 != variableId) {
                // Unknown ids return false so the caller can tell that the variable does not
                // belong to this layout.
                return false;
            }

            this.setGalleryListener((GalleryViewModel)variable);
        }

        return handled;
    }

    public void setImage(@Nullable Image image) {
        // The image is not registered for change notification, so changes inside the Image object
        // appear only after another setImage or invalidateAll.
        this.image = image;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setGalleryListener(@Nullable GalleryViewModel viewModel) {
        // Moves observation from any previous view model to this one at local field 0; null just
        // drops the old registration.
        updateRegistration(0, viewModel);
        this.galleryModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under one lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Image image = this.image;
        // Image-derived values are read only when the image changed (2) or everything was
        // invalidated (4).
        long imageFlags = dirtyFlags & 6L;
        boolean remote;
        RemoteImage remoteImage;
        File file;
        String mainUrl;
        String thumbnailUrl;
        if (imageFlags != 0L) {
            if (image != null) {
                remote = image.isRemote();
                remoteImage = image.remoteImage;
                file = image.file;
            } else {
                file = null;
                remoteImage = null;
                remote = false;
            }

            if (imageFlags != 0L) {
                // mark which of the values depending on "remote" must be computed
                if (remote) {
                    // Example: a remote image adds 16 and 64, so the check against 80 below reads
                    // hasFullUrl; a local image adds only 8 and 32.
                    dirtyFlags = dirtyFlags | 16L | 64L;
                } else {
                    dirtyFlags = dirtyFlags | 8L | 32L;
                }
            }

            if (remoteImage != null) {
                mainUrl = remoteImage.mainUrl;
                thumbnailUrl = remoteImage.thumbnailUrl;
            } else {
                mainUrl = null;
                thumbnailUrl = null;
            }
        } else {
            file = null;
            mainUrl = null;
            thumbnailUrl = null;
            remoteImage = null;
            remote = false;
        }

        boolean hasFullUrl;
        boolean showThumbnail;
        // 80 is 16 plus 64, so this branch runs only for a remote image. With hasFullUrl false,
        // showThumbnail becomes true.
        if ((dirtyFlags & 80L) != 0L) {
            if (remoteImage != null) {
                hasFullUrl = remoteImage.hasFullUrl;
            } else {
                hasFullUrl = false;
            }

            showThumbnail = (dirtyFlags & 16L) != 0L ? !hasFullUrl : false;
        } else {
            showThumbnail = false;
            hasFullUrl = false;
        }

        long bindFlags = dirtyFlags & 6L;
        if (bindFlags != 0L) {
            // For a local image, both remote flags are forced false, so neither remote view is
            // made visible.
            if (!remote) {
                showThumbnail = false;
            }

            if (!remote) {
                hasFullUrl = false;
            }
        } else {
            showThumbnail = false;
            hasFullUrl = false;
        }

        // Example: for a remote image without a full URL, the main view gets false, the thumbnail
        // view true, and the local view is hidden through setGoneIf(true). For a local image, both
        // remote views get false and the file goes to the local view. Missing URLs or files are
        // passed on as null.
        if (bindFlags != 0L) {
            ViewBindings.setVisibleIf(this.imageView, hasFullUrl);
            ImageViewBindings.loadRemoteImage(this.imageView, mainUrl, null, false);
            ViewBindings.setVisibleIf(this.remoteImageView, showThumbnail);
            ImageViewBindings.loadRemoteImage(this.remoteImageView, thumbnailUrl, null, false);
            ViewBindings.setGoneIf(this.localImageView, remote);
            ImageViewBindings.setImageFile(this.localImageView, file);
        }

        // The listener is attached only on a full invalidation (4), which the constructor triggers
        // once; setImage alone never reattaches it.
        if ((dirtyFlags & 4L) != 0L) {
            this.selectionOverlay.setOnClickListener(this.mCallback);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        synchronized(this) {
            // Assigns rather than ORs. Bit 4 alone makes the next pass refresh every image view
            // and the overlay listener.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final void onItemClicked(int sourceId, @Nullable View view) {
        // The fields are read at click time, so the tap reports the image bound now. Without a
        // view model the tap does nothing, and a null image is still passed on.
        GalleryViewModel viewModel = this.galleryModel;
        Image image = this.image;
        boolean hasViewModel;
        if (viewModel != null) {
            hasViewModel = true;
        } else {
            hasViewModel = false;
        }

        if (hasViewModel) {
            viewModel.selectImage(image);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        boolean changed;
        if (localFieldId == 0) {
            changed = this.onGalleryListenerChanged((GalleryViewModel)object, fieldId);
        } else {
            changed = false;
        }

        return changed;
    }

    private GalleryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable local fields, the single slot used for the view model.
        super(bindingComponent, root, 1);
        this.galleryLayout = (AspectRatioLayout)bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view; the array
        // indexes follow the layout's five bound views.
        this.galleryLayout.setTag(null);
        this.imageView = (ImageView)bindings[1];
        this.imageView.setTag(null);
        this.remoteImageView = (ImageView)bindings[2];
        this.remoteImageView.setTag(null);
        this.localImageView = (ImageView)bindings[3];
        this.localImageView.setTag(null);
        this.selectionOverlay = (View)bindings[4];
        this.selectionOverlay.setTag(null);
        this.setRootTag(root);
        // The source id 1 is ignored by onItemClicked, because the overlay is the only clickable
        // view.
        this.mCallback = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }
}
