package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.qrpayment.screen.QrPaymentModel;

/**
 * Layout binding base whose only variable is a QrPaymentModel, applied by subclasses.
 */
public abstract class QrPaymentBinding extends ViewDataBinding {

	protected QrPaymentModel linearRef;

	protected QrPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
