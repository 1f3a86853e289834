/*
 * Passes a nullable BusTicket straight to BusTicketTypesView.setBusTicket.
 */
@file:JvmName("BusTicketTypesViewKt")

package kz.velreno.ui.module.buspayment.common.widget

import kz.velreno.data.entity.bus.BusTicket

fun bindBusTicket(busTicketTypeView: BusTicketTypesView, ticket: BusTicket?) {
    busTicketTypeView.setBusTicket(ticket)
}
