/*
 * Binds a SearchCategoryUiModel to a row showing the category image and title, and forwards row
 * clicks to a BranchCategoryListener. The setters store the item (dirty bit 0x2) or the listener
 * (0x1) in inherited fields and request a rebind. executeBindings then updates only the views
 * whose bits are set. No observables are registered, so the row updates only when a setter or
 * invalidateAll runs. Clicks read both fields at click time, so a listener set later still takes
 * effect without a rebind.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.data.entity.misc.Image;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.searchbranch.model.BranchCategoryListener;
import kz.velreno.ui.module.searchbranch.model.SearchCategoryUiModel;

public class ItemBranchCategoryBindingImpl extends ItemBranchCategoryBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView branchImage;
    @NonNull
    private final TextView branchNameView;
    @NonNull
    private final View.OnClickListener mCallback;
    /**
     * Starts with every bit set; invalidateAll in the constructor then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemBranchCategoryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of views mapped: root layout, image and title at indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // 134 and 68 are the layout's variable ids
        if (134 == variableId) {
            this.setBranchListener((BranchCategoryListener) variable);
        } else {
            // Ids other than 134 and 68 are not handled and return false.
            if (68 != variableId) {
                return false;
            }

            this.setBranchItem((SearchCategoryUiModel) variable);
        }

        return handled;
    }

    public void setBranchItem(SearchCategoryUiModel item) {
        this.branchListModel = item;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setBranchListener(BranchCategoryListener listener) {
        this.searchItemModel = listener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SearchCategoryUiModel item = this.branchListModel;
        // Mask 6 is the item bit 0x2 plus the full-rebind bit 0x4, so the listener bit 0x1 alone
        // changes no view.
        long itemFlags = dirtyFlags & 6L;
        boolean hasImage = false;
        Image image = null;
        String title;
        if (itemFlags != 0L) {
            if (item != null) {
                title = item.getTitle();
                image = item.getImage();
            } else {
                title = null;
            }

            // A null item leaves image null, so the image view is hidden below.
            if (image != null) {
                hasImage = true;
            }
        } else {
            title = null;
        }

        // The click listener is attached only on a full rebind; it never needs replacing because
        // it reads the current fields when clicked.
        if ((dirtyFlags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(this.mCallback);
        }

        if (itemFlags != 0L) {
            ImageViewBindings.setImage(this.branchImage, image);
            ViewBindings.setVisibleIf(this.branchImage, hasImage);
            TextViewBindingAdapter.setText(this.branchNameView, title);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final void onItemClicked(int sourceId, @Nullable View view) {
        BranchCategoryListener listener = this.searchItemModel;
        SearchCategoryUiModel item = this.branchListModel;
        boolean hasListener;
        if (listener != null) {
            hasListener = true;
        } else {
            hasListener = false;
        }

        if (hasListener) {
            // The item passed may be null if no item has been set; a missing listener makes the
            // click a no-op.
            listener.onCategorySelected(item);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered (field count 0), so no field change ever needs a
        // rebind.
        return false;
    }

    private ItemBranchCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.branchImage = (ImageView) bindings[1];
        this.branchImage.setTag(null);
        this.branchNameView = (TextView) bindings[2];
        this.branchNameView.setTag(null);
        this.setRootTag(root);
        // Source id 1 is passed back to onItemClicked, which ignores it; the callback must exist
        // before the first pass attaches it to the root layout.
        this.mCallback = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }
}
