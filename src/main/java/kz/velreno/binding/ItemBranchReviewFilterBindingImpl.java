/*
 * Binds a BranchReviewsPresenter to a review filter row. The title shows the presenter's total
 * label, and the container appears only when the selection count is positive and shows that count.
 * Tapping the arrow icon asks the presenter to show the filter dialog. The presenter is observed
 * at slot 0, and its property ids 102 and 39 set separate dirty bits, so executeBindings refreshes
 * only the count views or only the title. The arrow listener is attached on a full rebind and
 * reads the presenter at click time.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.R;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;

public class ItemBranchReviewFilterBindingImpl extends kz.velreno.binding.ItemBranchReviewFilterBinding implements kz.velreno.binding.callback.IndexedClickListener.ClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // filter_label has an id but no binding, so it is listed here to be mapped into index 5
        // and handed to the base constructor.
        sViewsWithIds.put(R.id.filter_label, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView countText;
    @NonNull
    private final android.widget.ImageView arrowIcon;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // 0x1: viewModel, 0x2: selection count, 0x4: total label, 0x8: full rebind
    private long dirtyFlags = -1;
    public ItemBranchReviewFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: indices 0 root, 1 container, 2 count, 3 arrow, 4 title, 5 filter
        // label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBranchReviewFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1: the single observable slot holds the presenter.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.titleView.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText = (android.widget.TextView) bindings[2];
        this.countText.setTag(null);
        this.arrowIcon = (android.widget.ImageView) bindings[3];
        this.arrowIcon.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 1);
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
		synchronized(this) {
				// Overwrites the bits with 0x8, which lies inside both masks 0xb and 0xd and alone
				// triggers attaching the click listener.
				dirtyFlags = 8L;
		}
			requestRebind();
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		    if (134 == variableId) {
			    setViewModel((kz.velreno.ui.module.searchbranch.reviewdetail.BranchReviewsPresenter) variable);
		    }
		    else  {
		        variableSet = false;
		    }
		return variableSet;
    }

    private boolean onChangeViewModel(kz.velreno.ui.module.searchbranch.reviewdetail.BranchReviewsPresenter branchreviewspresenter, int fieldId) {
        // The all-properties notification marks the presenter bit, which both masks include, so
        // both title and count are refreshed.
        if (fieldId == kz.velreno.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        // Property 102 maps to the selection-count bit and 39 to the total-label bit, matching
        // what executeBindings reads under each; any other id is ignored.
        if (fieldId == 102) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 39) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((kz.velreno.ui.module.searchbranch.reviewdetail.BranchReviewsPresenter) object, fieldId);
        }
        return false;
    }
    public void setViewModel(@Nullable kz.velreno.ui.module.searchbranch.reviewdetail.BranchReviewsPresenter vm) {
        // Registering slot 0 sends the presenter's property changes to onChangeViewModel, and a
        // new presenter replaces the old registration.
        updateRegistration(0, vm);
        this.searchBranchRef = vm;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelSelectionCount = 0;
        boolean viewModelSelectionCountInt = false;
        kz.velreno.ui.module.searchbranch.reviewdetail.BranchReviewsPresenter viewModel = searchBranchRef;
        java.lang.String viewModelTotalLabel1 = null;
        if ((dirtyFlags & 0xfL) != 0) {


                        // 0xb combines the presenter, count and full-rebind bits: property 102
                        // alone gives 0x2 & 0xb = 2, while 0x2 & 0xd = 0 leaves the title
                        // untouched.
                        if ((dirtyFlags & 0xbL) != 0) {
                                // With a null presenter the count stays 0, so the container is
                                // hidden.
                                if(viewModel != null) {
                                    // read viewModel.selectionCount
                                    viewModelSelectionCount = viewModel.getSelectionCount();
                                }
                                            // viewModel.selectionCount > 0
                                            viewModelSelectionCountInt = (viewModelSelectionCount) > (0);
                        }
                        if ((dirtyFlags & 0xdL) != 0) {
                                // With a null presenter the label stays null.
                                if(viewModel != null) {
                                    // read viewModel.totalLabel
                                    viewModelTotalLabel1 = viewModel.getTotalLabel();
                                }
                        }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTotalLabel1);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // container.setVisibleIf(viewModel.selectionCount > 0)
            ViewBindings.setVisibleIf(this.container, viewModelSelectionCountInt);
            TextViewBindings.setNumberText(this.countText, viewModelSelectionCount);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the full-rebind bit attaches the listener, and the listener itself never
            // changes.
            this.arrowIcon.setOnClickListener(this.clickListener);
        }
    }
    /**
     * The index from IndexedClickListener is ignored; a tap with no presenter set does nothing.
     */
    @Override
    public final void onItemClicked(int index, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
		kz.velreno.ui.module.searchbranch.reviewdetail.BranchReviewsPresenter androidxDatabindingViewDataBindingIfElse = searchBranchRef;
        // viewModel != null
		if ((androidxDatabindingViewDataBindingIfElse) != (null)) {
        	// viewModel.showFilterDialog()
			androidxDatabindingViewDataBindingIfElse.showFilterDialog();
		}
    }
}
