/*
 * Abstract data-binding base for the Bilim payment form. It keeps the BilimPaymentViewModel in
 * addressRef for the generated subclass.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.bilim.payment.BilimPaymentViewModel;

public abstract class ViewBilimPaymentFormBinding extends ViewDataBinding {

	protected BilimPaymentViewModel addressRef;

	protected ViewBilimPaymentFormBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
