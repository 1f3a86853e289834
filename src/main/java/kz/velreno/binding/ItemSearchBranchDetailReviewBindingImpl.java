/*
 * Fills one review row from a BranchReview: the client name, the rating, the client text and its
 * date, and an organization reply block that shows only when the review has a reply. setVariable
 * or setReview stores the review, marks bit 0x1 and requests a rebind. executeBindings then reads
 * every field in one pass and writes all views together. Nothing is observed, so a change inside a
 * review that is already set appears only after setReview is called again or the binding is
 * invalidated.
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

import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.data.entity.branch.BranchReview;

public class ItemSearchBranchDetailReviewBindingImpl extends BranchReviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final TextView clientNameView;

    private final RatingBar ratingBar;
    private final TextView clientTextView;
    private final LinearLayout replyContainer;
    private final TextView organizationNameView;
    private final TextView organizationTextView;
    // views
    private final LinearLayout headerLayout;

    // bit 0: review, bit 1: full rebind
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemSearchBranchDetailReviewBindingImpl(DataBindingComponent component, View root) {
        // Nine slots, all found by tag: 0 header root, 1 client name, 2 reviewBodyText, 3 rating,
        // 4 client text, 5 reply container, 6 organization name, 7 reviewTitleText, 8 organization
        // text.
        this(component, root, mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemSearchBranchDetailReviewBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(component, root, 0, (TextView) bindings[7], (TextView) bindings[2]);

        headerLayout = (LinearLayout) bindings[0];
        headerLayout.setTag(null);
        clientNameView = (TextView) bindings[1];
        clientNameView.setTag(null);
        ratingBar = (RatingBar) bindings[3];
        ratingBar.setTag(null);
        clientTextView = (TextView) bindings[4];
        clientTextView.setTag(null);
        replyContainer = (LinearLayout) bindings[5];
        replyContainer.setTag(null);
        organizationNameView = (TextView) bindings[6];
        organizationNameView.setTag(null);
        organizationTextView = (TextView) bindings[8];
        organizationTextView.setTag(null);

        reviewTitleText.setTag(null);
        reviewBodyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 68 is the only variable id this binding accepts.
        if (68 == variableId) {
            setReview((BranchReview) value);

        } else {
            variableSet = false;

        }

        return variableSet;
    }

    /**
     * No updateRegistration call is made here, so the review object itself is not listened to.
     */
    public void setReview(BranchReview review) {

        this.branchReview = review;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        BranchReview review;
        long dirtyFlags = 0;
        int rating = 0;
        String replyMessage = null;
        boolean hasReply = false;
        String organization = null;
        org.threeten.bp.Instant replyDate = null;
        org.threeten.bp.Instant clientDate = null;
        String message = null;
        String client = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        review = branchReview;
        // With a null review each local keeps its default: null texts and dates, rating 0 and
        // hasReply false. The reply block is then hidden and the views are blanked rather than
        // left showing an earlier review.
        if (((dirtyFlags & 0x3) != 0) && (review != null)) {
            hasReply = review.getHasReply();
            organization = review.getOrganizationName();
            replyDate = review.getOrganizationTextDate();
            clientDate = review.getClientTextDate();
            replyMessage = review.getOrganizationText();
            rating = review.getRating();
            client = review.getClient();
            message = review.getClientText();
        }
        // Either the review bit (0x1) or the full-rebind bit (0x2) rewrites every view; no single
        // view is updated on its own.
        if ((dirtyFlags & 0x3) != 0) {

            TextViewBindingAdapter.setText(this.clientNameView, client);
            RatingBarBindingAdapter.setRating(this.ratingBar, rating);
            TextViewBindingAdapter.setText(this.clientTextView, message);
            ViewBindings.setVisibleIf(this.replyContainer, hasReply);
            TextViewBindingAdapter.setText(this.organizationNameView, organization);
            TextViewBindingAdapter.setText(this.organizationTextView, replyMessage);
            // reviewTitleText receives the organization reply date and reviewBodyText the client
            // date.
            TemporalTextBindings.setDateText(this.reviewTitleText, replyDate);
            TemporalTextBindings.setDateText(this.reviewBodyText, clientDate);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the first call replaces the initial -1 with the single
            // full-rebind bit.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
