/*
 * Abstract data-binding base for a branch review filter row: it holds the BranchReviewsPresenter
 * and exposes the title text view and the FrameLayout container that the concrete binding updates
 * from it.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.searchbranch.reviewdetail.BranchReviewsPresenter;

public abstract class ItemBranchReviewFilterBinding extends ViewDataBinding {

	protected BranchReviewsPresenter searchBranchRef;

	@NonNull
	public final TextView titleView;

	@NonNull
	public final FrameLayout container;

	protected ItemBranchReviewFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView subtitleView, FrameLayout container) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleView = titleView;
		this.container = container;
	}
}
