/*
 * Shows an OnboardingUiItem as an icon, a title and a value text in one row. setItem records bit
 * 0x2 and requests a rebind, and executeBindings reads the item's image, title and text in one
 * pass and writes them to the three views. No observable is registered by this binding, so the row
 * changes only when a new item is set or invalidateAll is called.
 */
package kz.velreno.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.profile.di.OnboardingPresenter;
import kz.velreno.profile.di.OnboardingUiItem;
import kz.velreno.ui.widget.AutoSizeTextView;

public class IconTextItemBinding extends ItemOnboardingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits are 0x2 for the item and 0x4 for a full refresh; the start value -1 sets all of them,
     * so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mRoot;

    private final ImageView mIconView;

    private final TextView mTitleText;

    private final AutoSizeTextView mValueText;

    public IconTextItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModel(OnboardingPresenter viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids 134 and 68 choose the presenter and the item; any other id returns false.
        if (134 == variableId) {
            setViewModel((OnboardingPresenter) variable);
        }
        else if (68 == variableId) {
            setItem((OnboardingUiItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The item is not observed, so changes inside it show only after another setItem or
     * invalidateAll.
     */
    public void setItem(OnboardingUiItem item) {
        this.contentModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    // The view model is accepted but not bound by this layout.
    public void setViewModel(OnboardingPresenter viewModel) {
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setItem that races with this pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnboardingUiItem item = contentModel;
        String itemTitle = null;
        String itemText = null;
        Drawable itemImage = null;

        // An item change (0x2) or a full refresh (0x4) passes the 0x6 test; a null item binds a
        // null drawable and null texts to all three views.
        if ((dirtyFlags & 0x6L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.image
                    itemImage = item.getImage();
                    // read item.text
                    itemText = item.getText();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mIconView, itemImage);
            TextViewBindingAdapter.setText(this.mTitleText, itemTitle);
            TextViewBindingAdapter.setText(this.mValueText, itemText);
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
            // Overwrites any pending bits with 0x4, the bit that every update path here checks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((OnboardingPresenter) object, fieldId);
        }
        return false;
    }

    private IconTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for local id 0, which onFieldChange maps to the presenter.
        super(bindingComponent, root, 1);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mIconView = (ImageView) bindings[1];
        this.mIconView.setTag(null);
        this.mTitleText = (TextView) bindings[2];
        this.mTitleText.setTag(null);
        this.mValueText = (AutoSizeTextView) bindings[3];
        this.mValueText.setTag(null);
        setRootTag(root);
        // Replaces the all-set start value with the full-refresh bit and schedules the first pass.
        invalidateAll();
    }

}
