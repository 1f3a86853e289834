/*
 * An abstract ViewDataBinding base that keeps a protected MoneyTransferHomeViewModel reference for
 * subclasses and passes its constructor arguments and local field count to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.moneytransfer.home.MoneyTransferHomeViewModel;

public abstract class ViewMoneyTransferHomeBinding extends ViewDataBinding {

 protected MoneyTransferHomeViewModel profileViewModel;

 protected ViewMoneyTransferHomeBinding(Object bindingComponent, View root, int localFieldCount
	) {
		super(bindingComponent, root, localFieldCount);
	}

}
