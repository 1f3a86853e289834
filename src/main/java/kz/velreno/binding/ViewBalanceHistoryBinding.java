/*
 * Base binding for the balance history view: it keeps the BalanceHistoryViewModel in a field that
 * subclasses can read, and passes the root view and the observable-slot count straight to
 * ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.balancehistory.BalanceHistoryViewModel;

public abstract class ViewBalanceHistoryBinding extends ViewDataBinding {

 protected BalanceHistoryViewModel mViewModel;

 protected ViewBalanceHistoryBinding(Object bindingComponent, View root, int localFieldCount
	) {
		super(bindingComponent, root, localFieldCount);
	}

}
