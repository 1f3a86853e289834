/*
 * Binds the ticket-check layout to a TicketCheckPresenter taken from the bus injector's
 * ticket-check component.
 */
package kz.velreno.ui.module.buspayment.ticketcheck

import kz.velreno.R
import kz.velreno.binding.ViewBusPaymentTicketCheckBinding
import kz.velreno.ui.module.buspayment.BaseBusPaymentFragment

class TicketCheckFragment : BaseBusPaymentFragment<ViewBusPaymentTicketCheckBinding, TicketCheckPresenter>() {

    override val layoutId: Int = R.layout.view_bus_payment_ticket_check

    override fun createPresenter(): TicketCheckPresenter {
        return getBusInjector().getTicketCheckComponent()
    }
}
