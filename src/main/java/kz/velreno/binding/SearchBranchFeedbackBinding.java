/*
 * Fills a review rating card from the feedback overview held by a BranchReviewsPresenter. The
 * presenter is observed under local id 0 and the ObservableField it returns under local id 1; a
 * change to either, a new presenter or a full refresh sets a bit. executeBindings then reads the
 * field again and passes its value to ReviewRatingViewBinder. Because the field is fetched and
 * registered again on every pass, the binding follows whichever field the presenter currently
 * exposes.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.branch.BranchFeedbackOverview;
import kz.velreno.ui.module.searchbranch.reviewdetail.BranchReviewsPresenter;
import kz.velreno.ui.widget.customcardview.CustomCardView;
import kz.velreno.ui.widget.reviewratingview.ReviewRatingView;
import kz.velreno.ui.widget.reviewratingview.ReviewRatingViewBinder;

public class SearchBranchFeedbackBinding extends ItemBranchReviewRatingViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits are 0x1 for the presenter, 0x2 for the feedback field and 0x4 for a full refresh.
     */
    private long mDirtyFlags = -1L;

    private final CustomCardView mCardView;

    private final ReviewRatingView mRatingView;

    public SearchBranchFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModel(BranchReviewsPresenter viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFeedback(ObservableField<BranchFeedbackOverview> feedback, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 134 is accepted; every other id, 68 included, returns false.
        if (134 == variableId) {
            setViewModel((BranchReviewsPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BranchReviewsPresenter viewModel) {
        updateRegistration(0, viewModel);
        this.searchBranchModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BranchReviewsPresenter viewModel = searchBranchModel;
        BranchFeedbackOverview feedbackGetFeedbackState = null;
        ObservableField<BranchFeedbackOverview> feedback = null;

        // 0x7 covers all three bits, so any change reads the feedback again and rebinds the card.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                feedback = viewModel.getFeedbackOverviewState();
            }
            // Passing null drops the previous field's listener, so a replaced field no longer
            // triggers rebinds.
            updateRegistration(1, feedback);

            if (feedback != null) {
                feedbackGetFeedbackState = feedback.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no presenter, or an empty field, the binder receives null.
            ReviewRatingViewBinder.bind(this.mRatingView, feedbackGetFeedbackState);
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
            // Overwrites any pending bits with 0x4, which the 0x7 masks include.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BranchReviewsPresenter) object, fieldId);
            case 1 :
                return onChangeFeedback((ObservableField<BranchFeedbackOverview>) object, fieldId);
        }
        return false;
    }

    private SearchBranchFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2);
        this.mCardView = (CustomCardView) bindings[0];
        this.mCardView.setTag(null);
        this.mRatingView = (ReviewRatingView) bindings[1];
        this.mRatingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
