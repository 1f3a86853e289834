/*
 * Ticket details screen for Kairat: it supplies the layout id and takes its presenter from the
 * Kairat component, leaving the rest to the base fragment.
 */
package kz.velreno.ui.module.premiere.kairat.tickets

import kz.velreno.R
import kz.velreno.binding.ViewKairatTicketDetailsBinding
import kz.velreno.ui.module.premiere.kairat.base.BaseKairatFragment

/**
 * Kairat > Tickets > Ticket Details
 */
class TicketDetailsFragment : BaseKairatFragment<ViewKairatTicketDetailsBinding, TicketDetailsPresenter>() {

    override val layoutId = R.layout.view_kairat_ticket_details
    override fun createPresenter() = kairatComponent.ticketDetailsPresenter()

}
