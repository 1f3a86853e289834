/*
 * Forwards zone numbers and colors to BusZonesView's setters. JvmName fixes the class name at
 * BusZonesViewKt; without it, a file named BusZonesViewKt.kt would compile to BusZonesViewKtKt.
 */
@file:JvmName("BusZonesViewKt")

package kz.velreno.ui.module.buspayment.common.widget

fun bindArrivalZoneNumber(busZonesView: BusZonesView, number: String?) {
    busZonesView.setArrivalZoneNumber(number)
}

fun bindDepartureZoneNumber(busZonesView: BusZonesView, number: String?) {
    busZonesView.setDepartureZoneNumber(number)
}

fun bindArrivalZoneColor(busZonesView: BusZonesView, color: Int) {
    busZonesView.setArrivalZoneColor(color)
}

fun bindDepartureZoneColor(busZonesView: BusZonesView, color: Int) {
    busZonesView.setDepartureZoneColor(color)
}
