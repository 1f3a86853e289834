/*
 * An abstract ViewDataBinding base that only keeps a protected BranchListViewModel reference for
 * subclasses and passes its constructor arguments, including the number of observed local fields,
 * to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.management.branch.BranchListViewModel;

public abstract class ViewManagementBranchesBinding extends ViewDataBinding {

    protected BranchListViewModel detailModel;

    protected ViewManagementBranchesBinding(Object bindingComponent, View root, int localFieldCount
                              ) {
        super(bindingComponent, root, localFieldCount);
    }

}
