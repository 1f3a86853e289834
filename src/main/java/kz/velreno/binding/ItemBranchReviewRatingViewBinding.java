/*
 * Abstract data-binding base for a branch review rating view, holding the BranchReviewsPresenter
 * in a protected field for a concrete binding to read.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.searchbranch.reviewdetail.BranchReviewsPresenter;

public abstract class ItemBranchReviewRatingViewBinding extends ViewDataBinding {

    protected BranchReviewsPresenter searchBranchModel;

    protected ItemBranchReviewRatingViewBinding(Object bindingComponent, View root, int localFieldCount
                                 ) {
        super(bindingComponent, root, localFieldCount);
    }

}
