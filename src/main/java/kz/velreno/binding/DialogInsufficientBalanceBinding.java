/*
 * Abstract data binding base whose single bound variable is a TopupPaymentPresenter, kept in the
 * protected field section; it exposes no view references.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.p.b.inject.TopupPaymentPresenter;

public abstract class DialogInsufficientBalanceBinding extends ViewDataBinding {

 protected TopupPaymentPresenter section;

 protected DialogInsufficientBalanceBinding(Object bindingComponent, View root, int localFieldCount
	) {
		super(bindingComponent, root, localFieldCount);
	}

}
