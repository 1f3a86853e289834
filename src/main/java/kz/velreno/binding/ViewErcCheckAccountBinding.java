/*
 * Holds the views of a check-account form for data binding: the constructor stores the text field
 * and coordinator layout once and passes the observable slot count up to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.erc.checkaccount.CheckAccountViewModel;
import kz.velreno.ui.widget.form.field.TextField;

/**
 * Base binding for a CheckAccountViewModel. Both formField and formLayout are exposed as public
 * fields.
 */
public abstract class ViewErcCheckAccountBinding extends ViewDataBinding {

	public final TextField formField;
	public final CoordinatorLayout formLayout;
 /**
  * Starts null and nothing in this class assigns it, so code reading it must allow for null.
  */
 protected CheckAccountViewModel ercFormViewModel;

 protected ViewErcCheckAccountBinding(Object bindingComponent, View root, int localFieldCount
	, TextField formField, CoordinatorLayout formLayout) {
		super(bindingComponent, root, localFieldCount);
		this.formField = formField;
		this.formLayout = formLayout;
	}

}
