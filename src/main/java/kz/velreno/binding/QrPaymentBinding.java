/*
 * Abstract data-binding base that keeps a QrPaymentFormPresenter in qrPaymentRef for subclasses.
 * The constructor passes its three arguments straight to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.qrpayment.form.QrPaymentFormPresenter;

public abstract class QrPaymentBinding extends ViewDataBinding {

	protected QrPaymentFormPresenter qrPaymentRef;

	protected QrPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
