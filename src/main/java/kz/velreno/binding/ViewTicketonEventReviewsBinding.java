/*
 * Abstract data binding base whose single bound variable is an EventReviewsViewModel, kept in
 * model, with no exposed views.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.ticketon.review.EventReviewsViewModel;

public abstract class ViewTicketonEventReviewsBinding extends ViewDataBinding {

 protected EventReviewsViewModel model;

 protected ViewTicketonEventReviewsBinding(Object bindingComponent, View root, int localFieldCount
	) {
		super(bindingComponent, root, localFieldCount);
	}

}
