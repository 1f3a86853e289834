/*
 * Declares the bus screen events that BusAnalyticsImpl turns into logger calls.
 */
package kz.velreno.analytics.bus

interface BusAnalytics {

    fun logBusCodeEntered()

    fun logBusRoutesSelected(routeNumbers: List<String>)

    fun logBusLocationPaymentButtonPressed()

    fun logBusLocationSelected()

    fun logBusMapOpened()
}
