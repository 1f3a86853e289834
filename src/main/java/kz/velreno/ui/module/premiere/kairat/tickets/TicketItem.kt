/*
 * Row model for the ticket details list: each item carries an optional ticket and title, and its
 * type string picks the row layout, with unknown types falling back to the detail layout.
 */
package kz.velreno.ui.module.premiere.kairat.tickets

import kz.velreno.R
import kz.velreno.data.entity.premiere.PremiereTicket
import kz.velreno.ui.widget.repeater.TypedItem

class TicketItem(val ticket: PremiereTicket? = null, val title: String? = null, private val type: String): TypedItem {

    override fun getViewType(): Int {
        return when (type) {
            "TYPE_KAIRAT_TICKET_HELP_INFO" -> R.layout.item_kairat_ticket_help_info
            "TYPE_KAIRAT_TICKET_ITEM" -> R.layout.item_kairat_ticket
            else -> R.layout.item_kairat_ticket_detail
        }
    }



}
