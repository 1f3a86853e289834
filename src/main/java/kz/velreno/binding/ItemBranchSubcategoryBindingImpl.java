/*
 * Binds one subcategory row. It writes a BranchCategory's title into a text view and sends taps on
 * the row's FrameLayout to BranchCategoryPresenter.selectCategory with that category. setCategory
 * and setViewModel store their variables, OR a bit into dirtyFlags under the binding's lock and
 * request a rebind. executeBindings takes and clears the bits and acts on them. The presenter is
 * observed through slot 0, while the category is read only when a rebind runs.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.branch.BranchCategory;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.management.branchform.BranchCategoryPresenter;

public class ItemBranchSubcategoryBindingImpl extends ItemBranchSubcategoryBinding implements IndexedClickListener.ClickHandler {

    /**
     * Null: no included layouts and no views referenced by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout containerLayout;
    private final android.widget.TextView titleView;
    // listeners
    private final android.view.View.OnClickListener clickListener;
    // one bit per changed variable; 0x4 requests a full rebind
    private long dirtyFlags = -1;

    public ItemBranchSubcategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two mapped views: index 0 is the container and index 1 is the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemBranchSubcategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives no views here, only the single observable slot for the
        // presenter.
        super(bindingComponent, root, 1
        );
        this.containerLayout = (android.widget.FrameLayout) bindings[0];
        // Layout tags on mapped views are cleared before setRootTag marks the root.
        this.containerLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // Replaces the initial -1 with 4 so the first pass sets the title, null without a
        // category, and attaches the listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a change has not yet reached the views.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only slot 0 is registered; other ids return false and trigger nothing.
            case 0:
                return onChangeViewModel((BranchCategoryPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(BranchCategoryPresenter ViewModel, int fieldId) {
        // Only the whole-object notification, field id 0, sets bit 0x1; other property ids return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unrecognised id leaves everything unchanged and returns false.
        if (134 == variableId) {
            setViewModel((BranchCategoryPresenter) variable);
        }
        else if (68 == variableId) {
            setCategory((kz.velreno.data.entity.branch.BranchCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(BranchCategory Category) {
        // Only bit 0x2 is set; the category itself is not observed, so later edits inside it need
        // another setCategory.
        this.category = Category;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(BranchCategoryPresenter ViewModel) {
        // Moves slot 0 to the new presenter, so the old one stops reporting changes.
        updateRegistration(0, ViewModel);
        this.branchCategoryViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset under the lock, so bits set while views update are kept for a later
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        kz.velreno.ui.module.management.branchform.BranchCategoryPresenter ViewModel = branchCategoryViewModel;
        java.lang.String titleGet = null;
        kz.velreno.data.entity.branch.BranchCategory Category = category;

        // Mask 0x6 is the category bit or the full-rebind bit. Example: after setCategory, 2 & 6 =
        // 2 refreshes the title, and 2 & 4 = 0 skips the listener.
        if ((dirtyFlags & 0x6L) != 0) {
            if (Category != null) {
                // read category.title
                titleGet = Category.getTitle();
            }
        }
        // The listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.containerLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleGet);
        }
    }

    @Override
    public final void onItemClicked(int buttonId, android.view.View view) {
        // viewModel
        kz.velreno.ui.module.management.branchform.BranchCategoryPresenter ViewModel = branchCategoryViewModel;
        // category
        kz.velreno.data.entity.branch.BranchCategory Category = category;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;




        viewModelJavaLangObjectNull = (ViewModel) != (null);
        // A tap before a presenter is set does nothing; a null category is passed through as it
        // is.
        if (viewModelJavaLangObjectNull) {


            ViewModel.selectCategory(Category);
        }
    }
}
