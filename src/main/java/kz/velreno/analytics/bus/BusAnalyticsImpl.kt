/*
 * Maps each bus call to a fixed event name on AnalyticsLogger; only route selection adds a
 * parameter.
 */
package kz.velreno.analytics.bus

import kz.velreno.analytics.core.AnalyticsLogger
import kz.velreno.util.bundleOf

class BusAnalyticsImpl(
    private val logger: AnalyticsLogger
) : BusAnalytics {

    override fun logBusCodeEntered() {
        logger.logEvent("bus_code_entered")
    }

    override fun logBusRoutesSelected(routeNumbers: List<String>) {
        // Route numbers go as one comma-joined string, e.g. ["12", "37A"] becomes "12,37A".
        logger.logEvent(
            "bus_routes_selected",
            bundleOf("route_numbers" to routeNumbers.joinToString(","))
        )
    }

    override fun logBusLocationPaymentButtonPressed() {
        logger.logEvent("bus_location_payment_button_pressed")
    }

    override fun logBusLocationSelected() {
        logger.logEvent("bus_location_selected")
    }

    override fun logBusMapOpened() {
        logger.logEvent("bus_map_opened")
    }
}
