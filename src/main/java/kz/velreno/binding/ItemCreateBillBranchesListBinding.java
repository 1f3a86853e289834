/*
 * Abstract ViewDataBinding base that holds a BranchesViewModel and a Branch as protected variables
 * for a subclass to bind; it exposes no views and its constructor only forwards its arguments.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.branch.Branch;
import kz.velreno.ui.module.bills.createbill.branches.BranchesViewModel;

public abstract class ItemCreateBillBranchesListBinding extends ViewDataBinding {

    protected BranchesViewModel createBillModel;
    protected Branch branch;

    protected ItemCreateBillBranchesListBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
