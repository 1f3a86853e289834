/*
 * Binds one TicketonEventReview to a row of four text views: author, rating, review text and date.
 * The review is a plain object with no observable fields, so the only triggers are setReview and
 * invalidateAll. Each pass rewrites all four views from the current review.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.data.entity.premiere.ticketon.TicketonEventReview;
import kz.velreno.binding2.TemporalTextBindings;

public class TicketonEventReviewBinding extends EventReviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; all five slots, 0 to 4, come from tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout layout;
    @NonNull
    private final TextView authorView;
    @NonNull
    private final TextView ratingView;
    @NonNull
    private final TextView reviewTextView;
    @NonNull
    private final TextView dateView;
    // 0x1: review, 0x2: full rebind
    private long mDirtyFlags = -1L;

    public TicketonEventReviewBinding(DataBindingComponent bindingComponent,
                                      View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private TicketonEventReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange has no cases to handle.
        super(bindingComponent, root, 0);
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.authorView = (TextView) bindings[1];
        this.authorView.setTag(null);
        this.ratingView = (TextView) bindings[2];
        this.ratingView.setTag(null);
        this.reviewTextView = (TextView) bindings[3];
        this.reviewTextView.setTag(null);
        this.dateView = (TextView) bindings[4];
        this.dateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone hits the 0x3 mask, so the first pass and any later full rebind write all
            // four views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    @CallSuper
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can arrive and none is
        // reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 68 also selects the item in ItemSearchCategoryBindingImpl.
        if (68 == variableId) {
            setReview((TicketonEventReview) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setReview(@Nullable TicketonEventReview Review) {
        // The review is not registered with updateRegistration. Edits inside the same object
        // therefore show only after setReview is called again or the binding is invalidated.
        this.eventReview = Review;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    @MainThread
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits together lets a setReview made during the pass schedule
            // a new one.
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        org.threeten.bp.Instant date = null;
        TicketonEventReview review = eventReview;
        java.lang.String author = null;
        java.lang.String rating = null;
        java.lang.String text = null;
        // 0x3 covers both bits, so a new review and a full rebind do the same work. With a null
        // review all four values stay null, and the views receive null text and a null date.
        if ((dirtyFlags & 0x3L) != 0){
            if (review != null) {
                author = review.getAuthor();
                date = review.getDate();
                rating = review.getRatingVelreno();
                text = review.getText();
            }
        }

        if ((dirtyFlags & 0x3L) != 0){
            TextViewBindingAdapter.setText(this.authorView, author);
            TextViewBindingAdapter.setText(this.ratingView, rating);
            TextViewBindingAdapter.setText(this.reviewTextView, text);
            // The date is an org.threeten.bp Instant, and TemporalTextBindings turns it into text
            // rather than it being set directly.
            TemporalTextBindings.setDateText(this.dateView, date);
        }
    }
}
