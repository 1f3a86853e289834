/*
 * Abstract data-binding base for a bill section info item: it keeps a BillListViewModel and a
 * BillPaymentState in protected fields and leaves their setters to a concrete subclass.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.bill.detail.BillListViewModel;
import kz.velreno.incoming.bill.view.BillPaymentState;

public abstract class ItemBillSectionInfoBinding extends ViewDataBinding {

	protected BillListViewModel contentModel;

	protected BillPaymentState itemModel;

	protected ItemBillSectionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	public abstract void setContentModel(BillListViewModel bindings);

	public abstract void setItemModel(BillPaymentState itemModel);
}
