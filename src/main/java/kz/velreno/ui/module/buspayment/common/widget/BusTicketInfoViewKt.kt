/*
 * Passes a nullable BusTicket straight to BusTicketInfoView.setBusTicket.
 */
@file:JvmName("BusTicketInfoViewKt")

package kz.velreno.ui.module.buspayment.common.widget

import kz.velreno.data.entity.bus.BusTicket

fun bindBusTicket(busTicketInfoView: BusTicketInfoView, ticket: BusTicket?) {
    busTicketInfoView.setBusTicket(ticket)
}
