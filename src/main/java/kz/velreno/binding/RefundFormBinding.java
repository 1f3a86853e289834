/*
 * Abstract data binding base whose bound variable is a RefundBillViewModel, held in
 * refundViewModel. It exposes the refundInput EditText and leaves setViewModel for a concrete
 * binding to implement.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.bills.refund.RefundBillViewModel;

public abstract class RefundFormBinding extends ViewDataBinding {

	public final EditText refundInput;
 protected RefundBillViewModel refundViewModel;

 protected RefundFormBinding(Object bindingComponent, View root, int localFieldCount
	, EditText refundInput) {
		super(bindingComponent, root, localFieldCount);
		this.refundInput = refundInput;
	}
	public abstract void setViewModel(RefundBillViewModel viewModel);

}
