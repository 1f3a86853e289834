/*
 * Wraps a ticket in a non-empty ValueHolder for fetchLastTicket's mapToType call.
 */
package kz.velreno.repository

import kz.velreno.data.entity.bus.BusTicket
import kz.velreno.util.ValueHolder

internal object TicketResultMapper : (BusTicket) -> ValueHolder<BusTicket?> {
    override fun invoke(ticket: BusTicket) = ValueHolder<BusTicket?>(ticket)
}
