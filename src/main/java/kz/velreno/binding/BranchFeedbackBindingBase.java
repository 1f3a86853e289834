/*
 * Abstract data-binding base holding a nullable BranchDetailPresenter and a nullable
 * BranchFeedbackOverview, both protected and null until assigned; its constructor forwards all
 * three arguments to ViewDataBinding unchanged.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.branch.BranchFeedbackOverview;
import kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter;

public abstract class BranchFeedbackBindingBase extends ViewDataBinding {

    @Nullable
    protected BranchDetailPresenter viewModel;
    @Nullable
    protected BranchFeedbackOverview branchFeedbackOverview;

    protected BranchFeedbackBindingBase(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
