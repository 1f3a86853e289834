/*
 * Binds a branch feedback block: an empty message, a summary with a rating view and review list, a
 * button that opens the reviews, and a text with the show-all-reviews label. Rating and list data
 * come from a BranchFeedbackOverview set through setOverview, which is never registered, so only
 * another setOverview call refreshes them. The presenter is observed in slot 0, and its field 96
 * change sets a bit of its own that refreshes only the label. executeBindings takes the pending
 * bits and updates the views whose masks match, and the button click reaches the presenter through
 * onItemClicked.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BranchFeedbackBinding extends BranchFeedbackBindingBase implements kz.velreno.binding.callback.IndexedClickListener.ClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView emptyText;
    @NonNull
    private final android.widget.LinearLayout summaryLayout;
    @NonNull
    private final kz.velreno.ui.widget.reviewratingview.ReviewRatingView ratingView;
    @NonNull
    private final kz.velreno.ui.widget.uilist.UiList reviewList;
    @NonNull
    private final android.widget.FrameLayout feedbackButton;
    @NonNull
    private final android.widget.TextView countText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public BranchFeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BranchFeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // One observable slot, 0, for the presenter; the overview gets none.
        super(bindingComponent, root, 1
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.emptyText = (android.widget.TextView) bindings[1];
        this.emptyText.setTag(null);
        this.summaryLayout = (android.widget.LinearLayout) bindings[2];
        this.summaryLayout.setTag(null);
        this.ratingView = (kz.velreno.ui.widget.reviewratingview.ReviewRatingView) bindings[3];
        this.ratingView.setTag(null);
        this.reviewList = (kz.velreno.ui.widget.uilist.UiList) bindings[4];
        this.reviewList.setTag(null);
        this.feedbackButton = (android.widget.FrameLayout) bindings[5];
        this.feedbackButton.setTag(null);
        this.countText = (android.widget.TextView) bindings[6];
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and covers the others: 0x1 presenter, 0x2 overview,
                // 0x4 label field.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 68: overview, 134: view model
        if (68 == variableId) {
            setOverview((kz.velreno.data.entity.branch.BranchFeedbackOverview) variable);
        }
        else if (134 == variableId) {
            setViewModel((kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOverview(@Nullable kz.velreno.data.entity.branch.BranchFeedbackOverview Overview) {
        // Stored without updateRegistration, so changes inside the overview object go unnoticed;
        // bit 0x2 triggers the overview masks 0xa and 0xb.
        this.branchFeedbackOverview = Overview;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setViewModel(@Nullable kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter ViewModel) {
        // Slot 0 now follows this presenter, so its property notifications arrive in
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter ViewModel, int fieldId) {
        // field id 0 stands for any property, 96 for the reviews link text
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 96) {
            // 0x4 appears only in mask 0xd, so just the count text is re-read: 0x4 & 0xa and 0x4 &
            // 0xb are both 0, leaving the summary, rating and list untouched.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter viewModel = this.viewModel;
        java.lang.String viewModelShowAllReviewsText = null;
        kz.velreno.data.entity.branch.BranchFeedbackOverview overview = this.branchFeedbackOverview;
        boolean stringUtilsIsEmptyOverviewNull = false;
        boolean overviewNotNull = false;
        boolean overviewNullTotalFeedbackInt0 = false;

        // 0xd is presenter, label field or full rebind; a null presenter leaves the text null.
        if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel != null ? viewModel.getShowAllReviewsText() : null
                    viewModelShowAllReviewsText = ((viewModel) != (null)) ? (viewModel.getShowAllReviewsText()) : (null);
        }
        // 0xa is overview or full rebind. With a null overview the empty text shows and the
        // summary hides; with an overview present it is the reverse.
        if ((dirtyFlags & 0xaL) != 0) {



                // read overview != null
                overviewNotNull = (overview) != (null);
                // read overview == null
                stringUtilsIsEmptyOverviewNull = (overview) == (null);
                // read safeUnbox(overview != null ? overview.getTotalFeedback() : null) > 0
                overviewNullTotalFeedbackInt0 = ViewDataBinding.safeUnbox((Integer) (((overview) != (null)) ? (overview.getTotalFeedback()) : (null))) > 0;
        }
        if ((dirtyFlags & 0xaL) != 0) {

            kz.velreno.binding2.ViewBindings.setVisibleIf(this.emptyText, stringUtilsIsEmptyOverviewNull);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.summaryLayout, overviewNotNull);
            kz.velreno.ui.widget.reviewratingview.ReviewRatingViewBinder.bind(this.ratingView, overview);
            // A null overview or a null getTotalFeedback unboxes to 0 through safeUnbox, and 0 > 0
            // is false, so the button hides; a total of 3 gives true and shows it.
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.feedbackButton, overviewNullTotalFeedbackInt0);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Mask 0xb: the list depends on both the overview's data and the presenter, which is
            // passed along with the row layout for each review item; a null overview passes null
            // items.
            kz.velreno.ui.widget.uilist.UiListBindingAdapter.setItems(this.reviewList, overview != null ? overview.getData() : null, kz.velreno.R.layout.item_search_branch_detail_review, viewModel);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on full rebind; onItemClicked reads the current presenter when the
            // click happens.
            this.feedbackButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelShowAllReviewsText);
        }
    }
    // callback impls
    @Override
    public final void onItemClicked(int position, android.view.View view) {
        // localize variables for thread safety
        // viewModel
        kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Reviews open only while a presenter is set; the click's position and view are
            // ignored.
            viewModel.openReviews();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
