/*
 * Binds one category row in a branch form: it shows the category title and sends taps on the row
 * frame and on its remove button to a presenter. The setters store the item or presenter, set a
 * bit in dirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * a lock and updates only the views whose inputs changed. Bit 1 marks the presenter, bit 2 the
 * item and bit 4 a full refresh, and both click listeners forward to onItemClicked with their own
 * source id.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.management.branchform.BranchCategoryItem;
import kz.velreno.ui.module.management.branchform.BranchFormPresenter;

public class ItemSearchCategoryFormBindingImpl extends ItemSearchCategoryFormBinding implements IndexedClickListener.ClickHandler {
    
    /**
     * Both are null: the layout has no included layouts and no id-only views for mapBindings to
     * collect.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private final LinearLayout container;
    private final FrameLayout frameContainer;
    private final TextView titleView;
    private final ImageButton removeButton;
    private final View.OnClickListener removeClickListener;
    private final View.OnClickListener itemClickListener;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 4 before any
     * bind runs.
     */
    private long dirtyFlags = -1L;

    public ItemSearchCategoryFormBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Four tagged views are expected, and their array order fixes the casts in the private
        // constructor.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSearchCategoryFormBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The final argument reserves one observable slot, which setViewModel fills at index 0
        // through updateRegistration.
        super(dataBindingComponent, root, 1);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.frameContainer = ((FrameLayout) bindings[1]);
        this.frameContainer.setTag(null);
        this.titleView = ((TextView) bindings[2]);
        this.titleView.setTag(null);
        this.removeButton = ((ImageButton) bindings[3]);
        this.removeButton.setTag(null);
        setRootTag(root);
        // listeners
        removeClickListener = new IndexedClickListener(this, 2);
        // Source ids 1 and 2 tell onItemClicked which view was tapped; each listener is built once
        // and reused across rebinds.
        itemClickListener = new IndexedClickListener(this, 1);
        // Schedules the first bind, so the listeners get attached even before any variable is set.
        invalidateAll();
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
            // Assigns rather than ORs, so pending bits 1 and 2 are replaced by 4; nothing is lost
            // because 4 also passes the 6 mask and the title is reread.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than these two returns false, so the caller can tell the variable does not
        // belong to this layout.
        if (134 == variableId) {
            setViewModel((BranchFormPresenter) variable);
        }
        else if (68 == variableId) {
            setBranchItem((BranchCategoryItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the item first, then marks bit 2 so the next bind rereads its title; the lock guards
     * dirtyFlags against a concurrent executeBindings.
     */
    public void setBranchItem(BranchCategoryItem branchItem) {
        this.branchFormItem = branchItem;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(BranchFormPresenter viewModel) {
        // Observes the presenter in slot 0 so its property changes arrive through onFieldChange,
        // then stores it and marks bit 1.
        updateRegistration(0, viewModel);
        this.branchFormPresenter = viewModel;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BranchFormPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(BranchFormPresenter ViewModel, int fieldId) {
        // Only field id 0 marks the presenter dirty and returns true to ask for a rebind. No view
        // reads presenter fields, so bit 1 alone changes nothing in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes that arrive during this bind set
        // fresh bits and trigger another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleTitle = null;
        BranchCategoryItem branchFormItem = this.branchFormItem;

        // Mask 6 covers the item bit and the full-refresh bit. Example: after setBranchItem only,
        // flags are 2, so 2 & 6 updates the title while 2 & 4 is 0 and the listeners are not
        // reattached. A null item leaves the title null, which clears the text.
        if ((dirtyFlags & 6L) != 0) {

                if (branchFormItem != null) {
                    // read branchFormItem.title
                    titleTitle = branchFormItem.title;
                }
        }
        // The listeners depend on no variable, so they are attached only on a full refresh.
        if ((dirtyFlags & 4L) != 0) {
            this.frameContainer.setOnClickListener(itemClickListener);
            this.removeButton.setOnClickListener(removeClickListener);
        }
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleTitle);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        boolean viewModelJavaLangObjectNull;
        switch(sourceId) {
            // The row frame uses id 1 and calls removeCategory; the remove button uses id 2 and
            // calls removeCategoryAt. Both read the fields at tap time, not bind time, do nothing
            // while the presenter is null, and still pass a null item through.
            case 1: {
                BranchFormPresenter viewModel = branchFormPresenter;
                BranchCategoryItem branchItem = branchFormItem;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.removeCategory(branchItem);
                }
                break;
            }
            case 2: {
                BranchFormPresenter viewModel = branchFormPresenter;
                BranchCategoryItem branchItem = branchFormItem;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.removeCategoryAt(branchItem);
                }
                break;
            }
        }
    }
}
