/*
 * Abstract binding base for a branch reviews screen. It holds the reviews presenter and exposes
 * the root coordinator layout, a frame layout and a repeater.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.searchbranch.reviewdetail.BranchReviewsPresenter;
import kz.velreno.ui.widget.repeater.Repeater;

public abstract class SearchBranchBinding extends ViewDataBinding {

	public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

	protected BranchReviewsPresenter viewModel;

	public final FrameLayout frameLayout;

	public final Repeater repeater;

	protected SearchBranchBinding(Object _bindingComponent, View _root, int _localFieldCount,
								FrameLayout frameLayout, Repeater repeater, CoordinatorLayout rootLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		// The constructor takes the frame layout, the repeater, then the root layout, unlike the
		// field declaration order.
		this.frameLayout = frameLayout;
		this.repeater = repeater;
		this.rootLayout = rootLayout;
	}
}
