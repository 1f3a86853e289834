/*
 * Abstract binding base for one payment row of the invoices screen. It exposes the amount text
 * view and holds both the payment entity and the invoices view model for subclasses to bind.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.erc.ErcPayment;
import kz.velreno.ui.module.erc.invoices.ErcInvoicesViewModel;

public abstract class ErcPaymentBinding extends ViewDataBinding {

	public final TextView amountView;

	protected ErcPayment mPayment;

	protected ErcInvoicesViewModel paymentModel;

	protected ErcPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
								TextView amount, LinearLayout receiptLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.amountView = amount;
	}
}
