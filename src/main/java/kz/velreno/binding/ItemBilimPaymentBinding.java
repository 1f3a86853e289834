/*
 * Abstract data-binding base for a payment row in the payment history, holding the row's payment
 * item and the history view model for a concrete binding to bind.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.bilim.history.PaymentHistoryViewModel;
import kz.velreno.ui.module.bilim.base.item.BilimPaymentItem;

public abstract class ItemBilimPaymentBinding extends ViewDataBinding {

	protected BilimPaymentItem bilimCategoryRef;

	protected PaymentHistoryViewModel bilimTypeRef;

	protected ItemBilimPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
