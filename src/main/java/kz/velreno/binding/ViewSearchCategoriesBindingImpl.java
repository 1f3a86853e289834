/*
 * Drives the categories view from a CategoriesPresenter. setBranch, or a change in one of the
 * presenter's observables, sets a dirty bit and requests a rebind. executeBindings then takes and
 * clears the bits and re-reads only the presenter values those bits cover. It re-registers the
 * observables it read and pushes the values into the grid, the selected-branch row and the loading
 * view. Clicks on the grid row and the container come back through onItemClicked with indices 1
 * and 2 and go to the presenter. Every change to the dirty bits happens under the instance lock,
 * so a change that arrives during a bind is kept for the next pass.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableList;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.data.entity.misc.Image;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.searchbranch.categories.CategoriesPresenter;
import kz.velreno.ui.module.searchbranch.model.SearchCategoryUiModel;
import kz.velreno.ui.module.services.GridRowLayout;
import kz.velreno.ui.module.services.SpacingItemDecoration;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.repeater.GridRepeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

/**
 * Binds a CategoriesPresenter to the branch search view: the category grid, the selected-branch
 * row and the loading view. The dirty bits are 0x1 selectionCounter, 0x2 selectedBranch, 0x4
 * presenter, 0x8 branches and 0x10 full rebind.
 */
public class ViewSearchCategoriesBindingImpl extends ViewSearchCategoriesBinding implements IndexedClickListener.ClickHandler {

    /**
     * There are no included layouts and no views looked up by id, so mapBindings finds the seven
     * views only through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout mRoot;
    private final GridRepeater mGrid;
    private final GridRowLayout mGridRow;
    private final ImageView mImage;
    private final LinearLayout mContainer;
    private final LoadingView mLoadingView;
    private final TextView mTitle;
    // variables
    private final View.OnClickListener mCardClickListener;
    /**
     * mCardClickListener (index 1) and this listener (index 2) both call back into onItemClicked,
     * which uses the index to pick the presenter method.
     */
    private final View.OnClickListener mRowClickListener;
    // one dirty bit per observed field, 0x10 requests a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated layout into a seven-slot array, indices 0 to 6, which the private
     * constructor casts into the view fields.
     */
    public ViewSearchCategoriesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewSearchCategoriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, 0 to 3, used by updateRegistration and
        // onFieldChange: selectionCounter, selectedBranch, the presenter and branches.
        super(bindingComponent, root, 4);
        this.mGrid = (GridRepeater) bindings[1];
        // Clearing the tag removes the binding marker that mapBindings used to find this view.
        this.mGrid.setTag(null);
        this.mGridRow = (GridRowLayout) bindings[2];
        this.mGridRow.setTag(null);
        this.mImage = (ImageView) bindings[3];
        this.mImage.setTag(null);
        this.mLoadingView = (LoadingView) bindings[6];
        this.mLoadingView.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTitle = (TextView) bindings[4];
        this.mTitle.setTag(null);
        this.mContainer = (LinearLayout) bindings[5];
        this.mContainer.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCardClickListener = new IndexedClickListener(this, 1);
        mRowClickListener = new IndexedClickListener(this, 2);
        // Ends by scheduling a full rebind, so the first executeBindings sets every view,
        // including the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits rather than ORing into them, because 0x10 alone
                // already selects every block in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

  
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 that exists before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
  
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. An unknown slot returns
        // false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((SelectionCounter) object, fieldId);
            case 1 :
                return onChangeSelected((ObservableField<SearchCategoryUiModel>) object, fieldId);
            case 2 :
                return onChangeBranch((CategoriesPresenter) object, fieldId);
            case 3 :
                return onChangeBranches((ObservableList<SearchCategoryUiModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(SelectionCounter viewModelSelectionCounter, int fieldId) {
        // Only a whole-object notification (field id 0) marks the bit and returns true, which
        // makes the base class request a rebind. Notifications for a single property return false
        // and are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeLoading, applied to bit 0x2.
     */
    private boolean onChangeSelected(ObservableField<SearchCategoryUiModel> viewModelSelectedBranch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBranch(CategoriesPresenter object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBranches(ObservableList<SearchCategoryUiModel> viewModelBranches, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

  
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the only variable id this binding accepts. Any other id returns false, so the
        // caller knows the variable is not part of this layout.
        if (134 == variableId) {
            setBranch((CategoriesPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

  
    public void setBranch(CategoriesPresenter branch) {
        // Watches the new presenter in slot 2 and drops the listener on any presenter previously
        // registered there, before storing it.
        updateRegistration(2, branch);
        this.searchBranchModel = branch;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Bit 0x4 makes the next pass re-read every presenter-backed value. Listeners on variable
        // id 134 are then notified and the bind is scheduled.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step. A change that arrives while binding
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works against a single presenter even if setBranch runs
        // meanwhile.
        CategoriesPresenter viewModel = searchBranchModel;
        boolean viewModelSelectionCounterIsActive = false;
        SpacingItemDecoration viewModelDecoration = null;
        Image selectedValueImage = null;
        ObservableList<SearchCategoryUiModel> viewModelBranches = null;
        java.lang.String selectedValueTitle = null;
        boolean viewModelSelectedBranchLiveValueNotNull = false;

        // 0x1f covers all five bits. For example, a selectionCounter change sets 0x1, so only the
        // 0x15 blocks run and only the loading view is updated.
        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x15 means selectionCounter, presenter or full rebind. A null presenter or a
                // null counter leaves isActive false, so the loading view is switched off.
                if ((dirtyFlags & 0x15L) != 0) {

                        // read viewModel != null ? viewModel.selectionCounter : null
                        SelectionCounter viewModelSelectionCounter = (((viewModel) != (null)) ? (viewModel.getSelectionCounter()) : (null));
                        // Re-registering with the current counter moves the listener when the
                        // presenter returns a different object, and clears it when the counter is
                        // null.
                        updateRegistration(0, viewModelSelectionCounter);
                        // read viewModel.selectionCounter.isActive()
                        viewModelSelectionCounterIsActive = (viewModelSelectionCounter != null) ? viewModelSelectionCounter.isActive() : false;

                }
                // 0x16 means selectedBranch, presenter or full rebind. With no selection, the
                // image and title stay null and the row is hidden further down.
                if ((dirtyFlags & 0x16L) != 0) {

                        // read viewModel != null ? viewModel.selectedBranch : null
                        ObservableField<SearchCategoryUiModel> selectedBranchLive = (((viewModel) != (null)) ? (viewModel.getSelectedBranch()) : (null));
                        updateRegistration(1, selectedBranchLive);
                        // read viewModel.selectedBranch.get()
                        SearchCategoryUiModel selectedValue = (selectedBranchLive != null) ? selectedBranchLive.get() : null;
                        // read viewModel.selectedBranch.get() != null
                        viewModelSelectedBranchLiveValueNotNull = (selectedValue) != (null);

                        if(viewModelSelectedBranchLiveValueNotNull) {
                                // read viewModel.selectedBranch.get().getImage()
                                selectedValueImage = selectedValue.getImage();
                                // read viewModel.selectedBranch.get().getTitle()
                                selectedValueTitle = selectedValue.getTitle();
                        }
                }
                // The decoration is not observed, so it is re-read only when the presenter is
                // replaced or on a full rebind.
                if ((dirtyFlags & 0x14L) != 0) {

                        // read viewModel != null ? viewModel.decoration : null
                        viewModelDecoration = (viewModel != null) ? viewModel.getDecoration() : null;
                }
                // 0x1c means branches list, presenter or full rebind. The list is registered in
                // slot 3, so its own changes set bit 0x8.
                if ((dirtyFlags & 0x1cL) != 0) {

                        // read viewModel != null ? viewModel.branches : null
                        viewModelBranches = (viewModel != null) ? viewModel.getBranches() : null;
                        updateRegistration(3, viewModelBranches);
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

                RepeaterBindings.bindItemDecoration(this.mGrid, viewModelDecoration);
                // The presenter itself is handed to the grid as its view model, alongside the
                // decoration.
                RepeaterBindings.bindViewModel(this.mGrid, viewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // A null list is passed through when there is no presenter.
                RepeaterBindings.bindItems(this.mGrid, viewModelBranches);
        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

                // Tapping the grid row ends in onNearMeClicked; tapping the container ends in
                // onSelectedBranchClicked.
                this.mGridRow.setOnClickListener(mCardClickListener);
                this.mContainer.setOnClickListener(mRowClickListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {

                // The row is visible only while a branch is selected; otherwise the image and
                // title are cleared with null.
                ViewBindings.setVisibleIf(this.mGridRow, viewModelSelectedBranchLiveValueNotNull);
                ImageViewBindings.setImage(this.mImage, selectedValueImage);
                TextViewBindingAdapter.setText(this.mTitle, selectedValueTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {

                LoadingViewKt.setLoading(this.mLoadingView, viewModelSelectionCounterIsActive);
        }
    }


    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int index,View view) {
        // localize variables for thread safety
        // callbackType == 1
        boolean callbackType1 = false;
        // viewModel
        CategoriesPresenter viewModel = searchBranchModel;
        // callbackType == 2
        boolean callbackType2 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Index 1 comes from mCardClickListener and index 2 from mRowClickListener. Any other
        // index does nothing.
        callbackType1 = (index) == (1);
        // callbackType == 2
        callbackType2 = (index) == (2);
        if (callbackType1) {
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no presenter set, the click is dropped.
            if (viewModelJavaLangObjectNull) {
                viewModel.onNearMeClicked();
            }
        }
        else {
            if (callbackType2) {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Same null check for the selected-branch click.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSelectedBranchClicked();
                }
            }
        }
    }
}
