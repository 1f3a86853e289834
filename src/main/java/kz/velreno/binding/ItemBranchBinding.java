/*
 * Holds a branch list item layout for data binding. It keeps no views, only two bindable values
 * for subclasses to set: the Branch shown and the BranchListViewModel.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.branch.Branch;
import kz.velreno.management.branch.BranchListViewModel;

public abstract class ItemBranchBinding extends ViewDataBinding {

    @Bindable
    protected Branch mBranch;

    @Bindable
    protected BranchListViewModel mBranchReviewModel;

    protected ItemBranchBinding(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }
}
