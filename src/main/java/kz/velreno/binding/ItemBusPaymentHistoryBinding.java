/*
 * Abstract data-binding base for a bus ticket history item, holding the BusTicketHistoryPresenter
 * and the TicketItem as @Bindable fields that the concrete binding sets and reads.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.buspayment.history.BusTicketHistoryPresenter;
import kz.velreno.ui.module.buspayment.model.TicketItem;

public abstract class ItemBusPaymentHistoryBinding extends ViewDataBinding {
    @Bindable
    protected BusTicketHistoryPresenter mViewModel;
    @Bindable
    protected TicketItem mItem;

    protected ItemBusPaymentHistoryBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
