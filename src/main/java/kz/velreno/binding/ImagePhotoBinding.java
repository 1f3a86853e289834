/*
 * Shows an Image in a zoomable photo view and calls dismiss on a Dismissible when the photo is
 * tapped. Setters record bits and request a rebind; executeBindings binds the image again when it
 * changed or a full refresh is pending, and attaches the click listener only on a full refresh.
 * Nothing is observed, so onFieldChange never marks the binding dirty.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.data.entity.misc.Image;
import kz.velreno.ui.base.contract.Dismissible;

public class ImagePhotoBinding extends ImageBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits are 0x1 for the view model, 0x2 for the image and 0x4 for a full refresh; -1 makes the
     * first pass bind everything.
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout mContainer;

    private final PhotoView mPhoto;

    private final View.OnClickListener mOnClickListener;

    public ImagePhotoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids 134 and 68 choose the view model and the image; any other id returns false.
        if (134 == variableId) {
            setViewModel((Dismissible) variable);
        }
        else if (68 == variableId) {
            setImage((Image) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImage(Image image) {
        this.image = image;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    /**
     * The view model is stored without a registration and is read only when a tap arrives.
     */
    public void setViewModel(Dismissible viewModel) {
        this.imageModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Image image = this.image;
        // 0x6 means a new image or a full refresh; a null image is still passed to setImage.
        if ((dirtyFlags & 0x6L) != 0) {

            ImageViewBindings.setImage(this.mPhoto, image);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mPhoto.setOnClickListener(mOnClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClicked(int listenerPosition, android.view.View variableControl) {
        // viewModel
        Dismissible viewModelObj = imageModel;

        // A tap with no view model does nothing.
        if (viewModelObj != null) {
            viewModelObj.dismiss();
        }

    }

    private ImagePhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, in line with an onFieldChange that accepts no change.
        super(bindingComponent, root, 0);
        this.mContainer = (FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mPhoto = (PhotoView) bindings[1];
        this.mPhoto.setTag(null);
        setRootTag(root);
        // onItemClicked does not read the listener id 1, since there is only one tap target.
        mOnClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

}
