/*
 * Binds one gallery tile of the branch form. A BranchImageItem supplies the thumbnail and the
 * cover flag, and a BranchFormPresenter receives the tile's two clicks. Each setter sets a bit in
 * dirtyFlags and requests a rebind. executeBindings then copies and clears those bits under the
 * same lock and updates only the views whose mask matches: bit 1 marks the presenter, bit 2 the
 * item and bit 4 a full refresh. Clicks reach onItemClicked through IndexedClickListener instances
 * tagged 1 and 2, which read the current fields at click time.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.misc.Image;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.management.branchform.BranchFormPresenter;
import kz.velreno.ui.module.management.branchform.BranchImageItem;

public class BranchFormImageBinding extends ItemGalleryBranchBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout frameOne;
    private final FrameLayout frameThree;
    private final FrameLayout frameTwo;
    private final View.OnClickListener clickListener;
    private final View.OnClickListener removeListener;
    private final ImageView imageView;
    private final View divider;
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 4 before
     * the first executeBindings.
     */
    private long dirtyFlags = -1L;
    public BranchFormImageBinding(DataBindingComponent component, View root) {
        // mapBindings collects five views, and the private constructor reads indices 0 to 4 of
        // that array.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange when the presenter registered in slot 0 notifies. Only fieldId
     * 0 marks bit 1; any other id is reported as unhandled.
     */
    private boolean onChangeHandler(BranchFormPresenter handler, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any id other than 134 or 68 leaves both fields untouched and returns false.
        boolean variableSet = true;
        if (134 == variableId) {
            setFormHandler((BranchFormPresenter) value);
        }
        else if (68 == variableId) {
            setFormState((BranchImageItem) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFormState(BranchImageItem item) {
        // The item is not passed to updateRegistration, so changes made inside it are not observed
        // by this binding.
        this.branchFormModel = item;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setFormHandler(BranchFormPresenter handler) {
        // Registers the presenter in local slot 0 so its notifications reach onFieldChange; a new
        // handler replaces the earlier registration.
        updateRegistration(0, handler);
        this.branchModel = handler;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs meanwhile leaves its
            // bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BranchImageItem modelItem = this.branchFormModel;
        Image itemImage = null;
        boolean itemCover = false;
        // Mask 6 matches the item bit 2 and the refresh bit 4. The presenter bit 1 alone triggers
        // no view work, because the presenter is only read on click.
        if ((dirtyFlags & 6L) != 0L) {


            // With no item, the thumbnail gets null and both frames get false. The first pass
            // after construction is such a case when no item has been set: dirtyFlags is 4 and 4 &
            // 6 is 4.
            if (modelItem != null) {
                // read item.image
                itemImage = modelItem.image;
                // read item.cover
                itemCover = modelItem.isCover;
            }
        }
        if ((dirtyFlags & 6L) != 0L) {

            ImageViewBindings.setImageThumbnail(this.imageView, itemImage);
            ViewBindings.setVisibleIf(this.frameTwo, itemCover);
            ViewBindings.setGoneIf(this.frameThree, itemCover);
        }
        // Listeners are attached only on a full refresh. After setFormState alone dirtyFlags is 2,
        // and 2 & 4 is 0, so the listeners are left as they were.
        if ((dirtyFlags & 4L) != 0L) {

            this.divider.setOnClickListener(this.removeListener);
            this.frameTwo.setOnClickListener(this.clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeHandler((BranchFormPresenter) object, fieldId);
            }
        }
        return false;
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }
    private BranchFormImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // The frame fields come from indices 0, 2 and 1, not in declaration order.
        this.frameOne = (FrameLayout) bindings[0];
        this.frameOne.setTag(null);
        this.frameThree = (FrameLayout) bindings[2];
        this.frameThree.setTag(null);
        this.frameTwo = (FrameLayout) bindings[1];
        this.frameTwo.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        this.removeListener = new IndexedClickListener(this, 2);
        // Sets bit 4 so the first pass attaches both listeners and binds whatever item is present,
        // even null.
        invalidateAll();
    }

    @Override
    public final void onItemClicked(int position, View view) {
        // Both cases copy the fields into locals, so the null check and the call use one
        // reference.
        switch(position) {
            case 1: {
                {
                    // localize variables for thread safety
                    // handler != null
                    boolean handlerJavaLangObjectNull = false;
                    // handler
                    BranchFormPresenter handler = this.branchModel;


                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {


                        // Position 1 comes from the frameTwo listener; with a null presenter the
                        // click does nothing.
                        handler.showPhotoPicker();
                    }

                    break;
                }
            }
            case 2: {
                {
                    // localize variables for thread safety
                    // handler != null
                    boolean handlerJavaLangObjectNull = false;
                    // handler
                    BranchFormPresenter handler = this.branchModel;
                    // item
                    BranchImageItem item = this.branchFormModel;


                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {


                        // Position 2 comes from the divider listener; the item is passed without a
                        // null check.
                        handler.selectImage(item);
                    }

                    break;
                }
            }
        }
    }
}
