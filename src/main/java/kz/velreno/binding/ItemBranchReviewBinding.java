/*
 * Fills a review card from a ReviewRow, whose BranchReview supplies the client and organization
 * names, texts and dates, a rating and a reply flag. The row is the only variable and nothing is
 * registered for observation, so onFieldChange always returns false. Views update only after
 * setReview or invalidateAll. Bit 1 marks a new row and bit 2 a full refresh, and executeBindings
 * treats both the same through mask 3. The two dates go to titleText and subtitleText, which the
 * superclass holds.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.threeten.bp.Instant;

import kz.velreno.data.entity.branch.BranchReview;
import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewRow;
import kz.velreno.ui.widget.customcardview.CustomCardView;

public class ItemBranchReviewBinding extends SearchBranchTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CustomCardView card;
    private final RatingBar ratingBar;
    private final TextView clientName;
    private final TextView clientText;
    private final TextView organizationName;
    private final TextView organizationText;
    private final LinearLayout replyLayout;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1L;
    public ItemBranchReviewBinding(DataBindingComponent component, View root) {
        // Nine views are mapped; indices 7 and 2 go to the superclass, and the rest are stored in
        // this class's fields.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (68 == variableId) {
            setReview((ReviewRow) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setReview(ReviewRow review) {
        // Unlike presenter setters elsewhere, this does not call updateRegistration, so the row
        // itself is never observed.
        this.branchModel = review;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReviewRow reviewModel = this.branchModel;
        String reviewOrganizationNameString = null;
        String reviewOrganizationTextString = null;
        Instant reviewClientTextDateTemporalAccessor = null;
        Instant reviewOrganizationTextDateTemporalAccessor = null;
        String reviewClientNameString = null;
        String reviewClientTextString = null;
        boolean reviewHasReplyBoolean = false;
        int reviewRatingInt = 0;
        BranchReview review = null;

        // Mask 3 covers both bits this class sets, so every pass that runs rebinds all eight
        // views.
        if ((dirtyFlags & 3L) != 0L) {

            // getReview is called only on a non-null row.
            if (reviewModel != null) {
                review = reviewModel.getReview();
            }
            // A null row, or a null review, leaves the defaults: null strings and dates, rating 0
            // and a false reply flag.
            if (review != null) {
                reviewOrganizationNameString = review.getOrganizationName();
                reviewOrganizationTextDateTemporalAccessor = review.getOrganizationTextDate();
                reviewClientNameString = review.getClient();
                reviewOrganizationTextString = review.getOrganizationText();
                reviewHasReplyBoolean = review.getHasReply();
                reviewClientTextDateTemporalAccessor = review.getClientTextDate();
                reviewClientTextString = review.getClientText();
                reviewRatingInt = review.getRating();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.organizationName, reviewOrganizationNameString);
            TextViewBindingAdapter.setText(this.organizationText, reviewOrganizationTextString);
            // titleText receives the organization's reply date and subtitleText the client's date,
            // each formatted by setTemporalText.
            TemporalTextBindings.setTemporalText(this.titleText, reviewOrganizationTextDateTemporalAccessor);
            TemporalTextBindings.setTemporalText(this.subtitleText, reviewClientTextDateTemporalAccessor);
            TextViewBindingAdapter.setText(this.clientName, reviewClientNameString);
            TextViewBindingAdapter.setText(this.clientText, reviewClientTextString);
            // The int rating is widened to float for the adapter; for example 4 becomes 4.0.
            RatingBarBindingAdapter.setRating(this.ratingBar, reviewRatingInt);
            ViewBindings.setVisibleIf(this.replyLayout, reviewHasReplyBoolean);
        }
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
            // Bit 2 is enough to pass mask 3 on the next executeBindings.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    private ItemBranchReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches the empty onFieldChange. bindings[7] and bindings[2]
        // are handed to the superclass, whose titleText and subtitleText are cleared below.
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (TextView) bindings[2]
        );
        this.card = (CustomCardView) bindings[0];
        this.card.setTag(null);
        this.clientName = (TextView) bindings[1];
        this.clientName.setTag(null);
        this.clientText = (TextView) bindings[4];
        this.clientText.setTag(null);
        this.organizationName = (TextView) bindings[6];
        this.organizationName.setTag(null);
        this.organizationText = (TextView) bindings[8];
        this.organizationText.setTag(null);
        this.ratingBar = (RatingBar) bindings[3];
        this.ratingBar.setTag(null);
        this.replyLayout = (LinearLayout) bindings[5];
        this.replyLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Forces the first pass so the card is filled even before setReview is called.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change is ever handled.
        return false;
    }
}
