/*
 * Binds the ticket-info layout to a TicketInfoPresenter taken from the bus injector's
 * ticket-details component.
 */
package kz.velreno.ui.module.buspayment.ticketinfo

import kz.velreno.R
import kz.velreno.binding.BusPaymentBinding
import kz.velreno.ui.module.buspayment.BaseBusPaymentFragment

class TicketInfoFragment : BaseBusPaymentFragment<BusPaymentBinding, TicketInfoPresenter>() {

    override val layoutId: Int = R.layout.view_bus_payment_ticket_info

    override fun createPresenter(): TicketInfoPresenter {
        return getBusInjector().getTicketDetailsComponent()
    }

}
