/*
 * Abstract data-binding base that holds a BranchDetailsViewModel in detailRef for subclasses. Its
 * constructor only forwards to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.management.branch.BranchDetailsViewModel;

public abstract class DetailBinding extends ViewDataBinding {

	protected BranchDetailsViewModel detailRef;

	protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
