package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.branch.Branch;
import kz.velreno.ui.module.bills.createbill.branches.BranchesViewModel;

/**
 * Holds both the branches view model and a single branch, so one row binds against both.
 */
public abstract class CreateBillBinding2 extends ViewDataBinding {

    protected BranchesViewModel createBillModel;
    protected Branch branch;

    protected CreateBillBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
