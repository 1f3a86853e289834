/*
 * Abstract binding base for an invoices screen. It holds the invoices view model and exposes the
 * coordinator root layout passed to its constructor as a final field.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.erc.invoices.ErcInvoicesViewModel;

public abstract class ErcBinding extends ViewDataBinding {

	protected ErcInvoicesViewModel mViewModel;

	public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

	protected ErcBinding(Object _bindingComponent, View _root, int _localFieldCount,
							  CoordinatorLayout rootLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
	}
}
