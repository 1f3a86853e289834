/*
 * Abstract data-binding base for the branch form layout. It exposes the form's text fields,
 * selector, app bar and root layout as final fields, and it holds the branch form presenter for
 * subclasses to bind into those views.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.management.branchform.BranchFormPresenter;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.form.field.Select;
import kz.velreno.ui.widget.form.field.TextField;

public abstract class BranchFormBinding extends ViewDataBinding {

	public final TextField addressField;

	public final CustomAppBar appBar;

	public final TextField binField;

	public final TextField commentField;

	public final TextField emailField;

	public final TextField iinField;

	public final TextField nameField;

	public final TextField noteField;

	public final TextField phoneField;

	public final TextField amountField;

	public final Select selectField;

	public final CoordinatorLayout rootLayout;

	protected BranchFormPresenter mBranchFormModel;

	/**
	 * Widgets arrive in a different order than the fields are declared: address, select, app bar,
	 * BIN, phone, amount, email, IIN, note, root, comment, then name. Callers must follow this
	 * parameter list, not the field order.
	 */
	protected BranchFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
							TextField addressField, Select selectField, CustomAppBar appBar, TextField binField,
							TextField phoneField, TextField amountField, TextField emailField, TextField iinField,
							TextField noteField, CoordinatorLayout rootLayout, TextField commentField, TextField nameField) {
		super(_bindingComponent, _root, _localFieldCount);
		this.addressField = addressField;
		this.selectField = selectField;
		this.appBar = appBar;
		this.binField = binField;
		this.commentField = commentField;
		this.emailField = emailField;
		this.iinField = iinField;
		this.nameField = nameField;
		this.noteField = noteField;
		this.phoneField = phoneField;
		this.amountField = amountField;
		this.rootLayout = rootLayout;
	}

	public abstract void setBranchFormModel(BranchFormPresenter branchFormModel);
}
