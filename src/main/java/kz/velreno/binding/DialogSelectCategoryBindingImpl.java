/*
 * Binds a BranchCategoryPresenter to a category selection dialog with a title, an action button,
 * two Repeater lists and a clickable footer. setViewModel, or setVariable with id 134, stores the
 * presenter and observes it in slot 0, while its allCategoriesFlag, categories and subCategories
 * are observed in slots 1 to 3. onFieldChange turns notifications into bits in dirtyFlags.
 * executeBindings snapshots and clears those bits, re-reads only the affected values and pushes
 * them to the views. Clicks on the action button and the footer come back through onItemClicked
 * with ids 1 and 2.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableList;

import java.util.List;

import kz.velreno.data.entity.branch.BranchCategory;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.management.branchform.BranchCategoryPresenter;
import kz.velreno.ui.module.searchbranch.model.SearchCategoryUiModel;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

public class DialogSelectCategoryBindingImpl extends DialogSelectCategoryBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageButton actionButton;
    private final android.widget.TextView titleView;
    /**
     * firstRepeater is given categories and secondRepeater subCategories; the allCategoriesFlag
     * decides their visibility.
     */
    private final kz.velreno.ui.widget.repeater.Repeater firstRepeater;
    private final kz.velreno.ui.widget.repeater.Repeater secondRepeater;
    private final android.widget.FrameLayout footerLayout;
    // listeners
    private final android.view.View.OnClickListener actionClickListener;
    /**
     * Both listeners are built once in the constructor and attached only on a full pass.
     */
    private final android.view.View.OnClickListener footerClickListener;
    // one bit per changed value; 0x40 requests a full rebind
    private long dirtyFlags = -1;

    public DialogSelectCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects six views, at indices 0 to 5 in the order the constructor casts
        // them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogSelectCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 the presenter, 1 allCategoriesFlag, 2 categories, 3
        // subCategories.
        super(bindingComponent, root, 4);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (android.widget.ImageButton) bindings[1];
        this.actionButton.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.firstRepeater = (kz.velreno.ui.widget.repeater.Repeater) bindings[3];
        this.firstRepeater.setTag(null);
        this.secondRepeater = (kz.velreno.ui.widget.repeater.Repeater) bindings[4];
        this.secondRepeater.setTag(null);
        this.footerLayout = (android.widget.FrameLayout) bindings[5];
        this.footerLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.actionClickListener = new IndexedClickListener(this, 1);
        // The index passed here is the buttonId that onItemClicked switches on: 1 for the action
        // button, 2 for the footer.
        this.footerClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed; 0x40 alone matches every mask in executeBindings, so the
            // whole dialog is rebound.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BranchCategoryPresenter) object, fieldId);
            case 1:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeItems((ObservableField<List<SearchCategoryUiModel>>) object, fieldId);
            case 3:
                return onChangeCategory((ObservableList<BranchCategory>) object, fieldId);
        }
        return false;
    }

    /**
     * Property id 0 marks the whole presenter (0x1). Id 15 marks only the category-filter state
     * (0x10), refreshing just the action button, and id 57 marks only the title (0x20). Other ids
     * are ignored.
     */
    private boolean onChangeViewModel(BranchCategoryPresenter ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 15: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 57: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        // Like the other observable slots, only fieldId 0 counts; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(ObservableField<List<SearchCategoryUiModel>> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCategory(ObservableList<BranchCategory> Category, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (134 == variableId) {
            setViewModel((BranchCategoryPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BranchCategoryPresenter ViewModel) {
        // Bit 0x1 appears in every data mask of executeBindings, so a new presenter refreshes
        // every bound view.
        updateRegistration(0, ViewModel);
        this.branchFormViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 presenter, 0x2 allCategoriesFlag, 0x4 categories, 0x8 subCategories, 0x10
        // category filter, 0x20 title, 0x40 full pass. Copying and resetting under the lock keeps
        // notifications that arrive during the pass for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean booleanLoading = false;
        java.util.List<kz.velreno.ui.module.searchbranch.model.SearchCategoryUiModel> itemsGet = null;
        java.lang.String stringValue = null;
        kz.velreno.ui.module.management.branchform.BranchCategoryPresenter ViewModel = branchFormViewModel;
        boolean viewModelHasCategoryFilter = false;
        androidx.databinding.ObservableList<kz.velreno.data.entity.branch.BranchCategory> categorySubCategoriesGet = null;
        androidx.databinding.ObservableField<java.util.List<kz.velreno.ui.module.searchbranch.model.SearchCategoryUiModel>> Items = null;
        androidx.databinding.ObservableBoolean Loading = null;

        // 0x7f means any bit at all. Inside, each value is read only when its own bit, the
        // presenter bit or the full-pass bit is set.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x43L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.allCategoriesFlag
                    Loading = ViewModel.getAllCategoriesFlag();
                }
                // Re-registering slot 1 follows whichever ObservableBoolean the presenter returns
                // now; with no presenter, null is registered and booleanLoading stays false.
                updateRegistration(1, Loading);


                if (Loading != null) {
                    // read viewModel.allCategoriesFlag.get()
                    booleanLoading = Loading.get();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.titleText
                    stringValue = ViewModel.getTitleText();
                }
            }
            // Example: a new categories value sets 0x4. Then 0x4 & 0x45 is non-zero, so the list
            // is read here and handed to firstRepeater, while masks 0x43, 0x61, 0x49, 0x51 and
            // 0x41 all give zero and their views are untouched.
            if ((dirtyFlags & 0x45L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.categories
                    Items = ViewModel.getCategories();
                }
                updateRegistration(2, Items);


                if (Items != null) {
                    // read viewModel.categories.get()
                    itemsGet = Items.get();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.subCategories
                    categorySubCategoriesGet = ViewModel.getSubCategories();
                }
                // subCategories is an ObservableList, so it is registered and passed straight to
                // the second repeater with no get().
                updateRegistration(3, categorySubCategoriesGet);

            }
            // hasCategoryFilter() is not observed itself; it is re-read on bit 0x10, a presenter
            // change or a full pass.
            if ((dirtyFlags & 0x51L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.hasCategoryFilter()
                    viewModelHasCategoryFilter = ViewModel.hasCategoryFilter();
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            this.actionButton.setOnClickListener(actionClickListener);
            this.footerLayout.setOnClickListener(footerClickListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            ViewBindings.setVisibleIf(this.actionButton, viewModelHasCategoryFilter);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, stringValue);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            RepeaterBindings.bindItems(this.firstRepeater, itemsGet);
        }
        // Both repeaters receive the presenter itself, but only when it is replaced or on a full
        // pass.
        if ((dirtyFlags & 0x41L) != 0) {

            RepeaterBindings.bindViewModel(this.firstRepeater, ViewModel);
            RepeaterBindings.bindViewModel(this.secondRepeater, ViewModel);
        }
        // The same allCategoriesFlag value goes to setVisibleIf on the first repeater and to
        // setGoneIf on the second, so the two lists switch together.
        if ((dirtyFlags & 0x43L) != 0) {

            ViewBindings.setVisibleIf(this.firstRepeater, booleanLoading);
            ViewBindings.setGoneIf(this.secondRepeater, booleanLoading);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            RepeaterBindings.bindItems(this.secondRepeater, categorySubCategoriesGet);
        }
    }

    @Override
    public final void onItemClicked(int buttonId, android.view.View view) {
        // With no presenter set, a click does nothing, and ids other than 1 and 2 are ignored.
        switch (buttonId) {
            case 1: {
                // viewModel
                kz.velreno.ui.module.management.branchform.BranchCategoryPresenter ViewModel = branchFormViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    ViewModel.resetCategory();
                }
                break;
            }
            case 2: {
                // viewModel
                kz.velreno.ui.module.management.branchform.BranchCategoryPresenter ViewModel = branchFormViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    ViewModel.dismissDialog();
                }
                break;
            }
        }
    }
}
