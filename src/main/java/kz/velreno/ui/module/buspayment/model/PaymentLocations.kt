/*
 * Builds one LocationFare per location in the same order.
 */
package kz.velreno.ui.module.buspayment.model

import kz.velreno.data.entity.bus.BusLocation

class PaymentLocations(locations: List<BusLocation>, routes: List<RouteItem>?, defaultFare : Int, val enabled : Boolean) {

    val items = locations.map {
        // A paying location takes the price of the route with a matching number, or 0 when none
        // matches or its price is null; a non-paying location gets defaultFare.
        val fare = if (it.acceptsPayment) routes?.firstOrNull { route ->
            route.getBusRoute().routeNumber == it.routeNumber
        }?.getPrice() ?: 0 else defaultFare
        LocationFare(fare, it)
    }
}
