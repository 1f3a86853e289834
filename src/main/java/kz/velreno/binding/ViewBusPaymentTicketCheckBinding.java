/*
 * Abstract data-binding base for the ticket check screen. It passes the root view and the
 * observed-field count to ViewDataBinding and holds the presenter that subclasses bind.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.buspayment.ticketcheck.TicketCheckPresenter;

public abstract class ViewBusPaymentTicketCheckBinding extends ViewDataBinding {

    protected TicketCheckPresenter busPaymentItem;

    protected ViewBusPaymentTicketCheckBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
