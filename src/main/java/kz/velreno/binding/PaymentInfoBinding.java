/*
 * Abstract data-binding base whose only state is a ChatContactsPresenter in barcodeRef. The
 * constructor just forwards to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.chat.contacts.presenter.ChatContactsPresenter;

public abstract class PaymentInfoBinding extends ViewDataBinding {

	protected ChatContactsPresenter barcodeRef;

	protected PaymentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
