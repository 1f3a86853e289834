/*
 * Screen for the bus ticket history: it supplies the history layout and takes its presenter from
 * the bus injector's history component.
 */
package kz.velreno.ui.module.buspayment.history

import kz.velreno.R
import kz.velreno.binding.BusPaymentBinding
import kz.velreno.ui.module.buspayment.BaseBusPaymentFragment

class BusTicketHistoryFragment : BaseBusPaymentFragment<BusPaymentBinding, BusTicketHistoryPresenter>() {

    override val layoutId: Int
        get() = R.layout.view_bus_payment_history

    override fun createPresenter(): BusTicketHistoryPresenter {
        return getBusInjector().getHistoryComponent()
    }
}
