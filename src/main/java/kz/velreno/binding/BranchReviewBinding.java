/*
 * Holds a branch review layout for data binding. The constructor passes the binding component,
 * root and listener slot count to ViewDataBinding, then stores the first TextView as the title and
 * the second as the body.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.branch.BranchReview;

public abstract class BranchReviewBinding extends ViewDataBinding {


    @NonNull
    public final TextView reviewTitleText;

    @NonNull
    public final TextView reviewBodyText;

    /**
     * Bindable review that subclasses fill and bind into the two text views.
     */
    @Bindable
    protected BranchReview branchReview;

    protected BranchReviewBinding(Object _bindingComponent, View root, int localFieldCount, TextView textView, TextView textView2) {
        super(_bindingComponent, root, localFieldCount);
        this.reviewTitleText = textView;
        this.reviewBodyText = textView2;
    }
}
