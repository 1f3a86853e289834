/*
 * Callback contract a zone picker uses to hand back the chosen departure and arrival zones.
 */
package kz.velreno.ui.module.buspayment.zone

import kz.velreno.data.entity.bus.BusArrivalZone
import kz.velreno.data.entity.bus.BusDepartureZone

interface BusPaymentFormView {

    fun onZoneSelected(departureZone: BusDepartureZone, arrivalZone: BusArrivalZone)
}
