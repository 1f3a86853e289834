/*
 * Abstract binding base for a bus payment layout; it names no views and only holds a
 * ticket-history presenter for subclasses.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.buspayment.history.BusTicketHistoryPresenter;

public abstract class BusPaymentBinding extends ViewDataBinding {

	protected BusTicketHistoryPresenter viewModel;

	protected BusPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
