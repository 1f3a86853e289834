package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.bilim.payment.BilimPaymentViewModel;

/**
 * Layout binding base whose only variable is a BilimPaymentViewModel, applied by subclasses.
 */
public abstract class BilimListBinding2 extends ViewDataBinding {

	protected BilimPaymentViewModel addressRef;

	protected BilimListBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
