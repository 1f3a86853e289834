/*
 * Pairs a bus location with a fare, where zero means unset and fareOrDefault substitutes the given
 * default.
 */
package kz.velreno.ui.module.buspayment.model

import kz.velreno.data.entity.bus.BusLocation

class LocationFare(val fare: Int, var location: BusLocation) {

    fun fareOrDefault(defaultFare : Int): Int {
        return if (fare != 0) fare else defaultFare
    }
}
