/*
 * Abstract binding base for a ticket help-info item; it declares no views and only holds the
 * ticket details presenter for subclasses.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.kairat.tickets.TicketDetailsPresenter;

public abstract class ItemKairatTicketHelpInfoBinding extends ViewDataBinding {

	protected TicketDetailsPresenter mViewModel;

	protected ItemKairatTicketHelpInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
