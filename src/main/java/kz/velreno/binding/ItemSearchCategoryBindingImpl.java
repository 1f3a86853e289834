/*
 * Binds a search category tile to a CategoriesPresenter and a SearchCategoryUiModel kept in the
 * inherited fields searchModel and searchFilterModel: the item gives the title and image, the
 * presenter computes the text's maximum lines from the item, and a tap on the inner layout hands
 * the item to onBranchSelected. Only the presenter is observed; setters and its change callback
 * mark bits in mDirtyFlags, and executeBindings takes and clears them before refreshing the
 * matching views. The constructor finishes with invalidateAll so the first pass binds everything.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.data.entity.misc.Image;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.searchbranch.categories.CategoriesPresenter;
import kz.velreno.ui.module.searchbranch.model.SearchCategoryUiModel;
import kz.velreno.ui.widget.aspectratiolayout.AspectRatioLayout;
import kz.velreno.binding2.ImageViewBindings;

public class ItemSearchCategoryBindingImpl extends SearchFilterBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final AspectRatioLayout squareLayout;
    @NonNull
    private final LinearLayout linearLayout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView textView;
    @NonNull
    private final View.OnClickListener clickListener;
    // 0x1: branch, 0x2: item, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public ItemSearchCategoryBindingImpl(DataBindingComponent bindingComponent,
                                    View root) {
        // mapBindings fills a four-slot array with the root, the inner layout, the image and the
        // text view; with sViewsWithIds null, only tagged views are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private ItemSearchCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, 0, is kept for the presenter; the item is never observed.
        super(bindingComponent, root, 1);
        this.squareLayout = (AspectRatioLayout) bindings[0];
        this.squareLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.textView = (TextView) bindings[3];
        this.textView.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        // This runs after clickListener exists, because the first pass (0x4) attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of every mask in executeBindings, so assigning it alone forces a full
            // refresh.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    @CallSuper
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeBranch((CategoriesPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBranch(CategoriesPresenter Branch, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Here 134 maps to the CategoriesPresenter and 68 to the item; either cast throws
        // ClassCastException if a caller passes another type.
        if (134 == variableId) {
            setBranch((CategoriesPresenter) variable);
        } else if (68 == variableId) {
            setItem((SearchCategoryUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable SearchCategoryUiModel Item) {
        // The item is stored but not registered, so edits inside the same SearchCategoryUiModel
        // show only after setItem is called again.
        this.searchFilterModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setBranch(@Nullable CategoriesPresenter Branch) {
        // Slot 0 observes the presenter so its whole-object notifications set 0x1 through
        // onChangeBranch.
        updateRegistration(0, Branch);
        this.searchModel = Branch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    @MainThread
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        CategoriesPresenter branch = searchModel;
        Image imageModel = null;
        SearchCategoryUiModel itemModel = searchFilterModel;
        int maxLines = 0;
        java.lang.String textString = null;
        if ((dirtyFlags & 0x7L) != 0){
            // Title and image are read only when the item changed or a full rebind is pending
            // (0x6); a presenter-only change leaves them null and their views untouched below.
            if ((dirtyFlags & 0x6L) != 0){
                if (itemModel != null) {
                    textString = itemModel.getTitle();
                    imageModel = itemModel.getImage();
                }
            }
            // The line limit depends on both presenter and item, so any bit recomputes it; with no
            // presenter it stays 0 and setMaxLines receives 0.
            if (branch != null){
                // The item is passed even when it is null.
                maxLines = branch.computeSpanSize(itemModel);
            }
        }

        if ((dirtyFlags & 0x4L) != 0){
            this.linearLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0){
            ImageViewBindings.setImage(this.imageView, imageModel);
            TextViewBindingAdapter.setText(this.textView, textString);
        }
        if ((dirtyFlags & 0x7L) != 0){
            this.textView.setMaxLines(maxLines);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view){
        // localize variables for thread safety
        CategoriesPresenter Branch = searchModel;
        SearchCategoryUiModel Item = searchFilterModel;
        boolean branchJavaLangObjectNull = false;

        // sourceId is not consulted because only one listener exists; with no presenter the tap
        // does nothing, while a null item is still passed to onBranchSelected.
        branchJavaLangObjectNull = (Branch) != (null);
        if (branchJavaLangObjectNull) {
            Branch.onBranchSelected(Item);
        }
    }
}
