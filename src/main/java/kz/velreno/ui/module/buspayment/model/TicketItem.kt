/*
 * Wraps a paid bus ticket for display, formatting its total amount in tenge once at construction
 * and exposing the payment date as its Timestamped time. Instances come only from Factory.create,
 * since the constructor is private.
 */
package kz.velreno.ui.module.buspayment.model

import androidx.databinding.ObservableField
import kz.velreno.auth.Timestamped
import kz.velreno.data.entity.bus.BusTicket
import kz.velreno.text.format.PriceFormatter
import org.threeten.bp.Instant

class TicketItem private constructor(private val ticket: BusTicket, stringMaker: PriceFormatter) : Timestamped {
    private val timestampField = ObservableField<Instant>()
    private val regNumber = ObservableField<String>()
    private val routeNumber = ObservableField<String>()
    private val amount = ObservableField<CharSequence>()

    init {
        regNumber.set(ticket.regNumber)
        val fareName = ticket.fareName
        val externalId = ticket.busExternalId
        routeNumber.set(ticket.routeNumber)
        val price = stringMaker.formatTenge(ticket.totalAmount)
        amount.set(price)
        // payDate becomes the timestamp read through Timestamped and may be null, as the property
        // type allows.
        timestampField.set(ticket.payDate)
    }

    override val timestamp: Instant?
        get() = timestampField.get()

    fun getTicket() = ticket

    fun getAmount() = amount

    companion object Factory {
        fun create(ticketItem: BusTicket, stringMaker: PriceFormatter) = TicketItem(ticketItem, stringMaker)
    }
}
