/*
 * Abstract data-binding base with no view fields. Its only state is a BranchesViewModel in
 * createBillRef, and the constructor just forwards to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.bills.createbill.branches.BranchesViewModel;

public abstract class CreateBillBinding extends ViewDataBinding {

	protected BranchesViewModel createBillRef;

	protected CreateBillBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
