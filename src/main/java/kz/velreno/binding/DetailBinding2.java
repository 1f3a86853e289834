package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.management.branch.BranchListViewModel;

/**
 * Base binding that holds the branch list view model for subclasses.
 */
public abstract class DetailBinding2 extends ViewDataBinding {

    protected BranchListViewModel detailModel;

    protected DetailBinding2(Object bindingComponent, View root, int localFieldCount
                              ) {
        super(bindingComponent, root, localFieldCount);
    }

}
