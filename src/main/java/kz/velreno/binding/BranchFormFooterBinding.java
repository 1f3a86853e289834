/*
 * Abstract data-binding base with no view fields. Subclasses hold a BranchFormPresenter in
 * mPresenter and a WorkingDayViewModel in mItem, and the constructor just forwards its arguments
 * to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.dialog.WorkingDayViewModel;
import kz.velreno.ui.module.management.branchform.BranchFormPresenter;

public abstract class BranchFormFooterBinding extends ViewDataBinding {

	protected BranchFormPresenter mPresenter;

	protected WorkingDayViewModel mItem;

	protected BranchFormFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
