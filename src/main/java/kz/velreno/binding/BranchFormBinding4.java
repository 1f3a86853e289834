/*
 * Abstract data-binding base with no view fields. It gives subclasses a BranchFormPresenter slot
 * in linearRef and a TextFieldHolder slot in fieldHolder, and its constructor only forwards to
 * ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.dialog.TextFieldHolder;
import kz.velreno.ui.module.management.branchform.BranchFormPresenter;

public abstract class BranchFormBinding4 extends ViewDataBinding {

	protected BranchFormPresenter linearRef;

	protected TextFieldHolder fieldHolder;

	protected BranchFormBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
