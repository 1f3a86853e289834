/*
 * Copies a bus's registration, route and fare into observable fields for data binding, filled once
 * in init and not refreshed later.
 */
package kz.velreno.ui.module.buspayment.model

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.data.entity.bus.Bus

class BusItem(private val bus: Bus) {
    private val regNumber = ObservableField<String>()
    private val routeNumber = ObservableField<String>()
    private val fareName = ObservableField<String>()
    private val routeName = ObservableField<String>()
    private val hasRouteName = ObservableBoolean()

    init {
        regNumber.set(bus.regNumber)
        val route = bus.route
        routeNumber.set(route?.routeNumber)
        // Without a route, routeName stays null and hasRouteName ends false; a route with blank
        // endpoints still gives " - ", which counts as present.
        if (route != null) {
            routeName.set("${route.startPoint} - ${route.endPoint}")
        }
        val fare = bus.fare
        fareName.set(fare?.name)
        with(routeName.get()) {
            hasRouteName.set(!isNullOrBlank())
        }
    }

    fun getBus() = bus
}
