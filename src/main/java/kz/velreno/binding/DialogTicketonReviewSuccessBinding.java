/*
 * Data-binding base for a dialog layout that exposes no views and only carries a protected model
 * slot, which is null until a concrete subclass assigns it.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.ticketon.review.ReviewSuccessDialog;

public abstract class DialogTicketonReviewSuccessBinding extends ViewDataBinding {

    protected ReviewSuccessDialog ticketonModel;

    protected DialogTicketonReviewSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
