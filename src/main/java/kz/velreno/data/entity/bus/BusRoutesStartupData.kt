/*
 * Holds the routes, stops and buses loaded at startup and links them into lookups. preProcess must
 * run first. It initialises and flags each route, resolves stop ids to stops, sorts the routes,
 * attaches the sorted routes to each stop and indexes buses by board number.
 */
package kz.velreno.data.entity.bus

import kz.velreno.preferences.BusPrefs

data class BusRoutesStartupData(
    private val routes: MutableList<BusMapRoute>,
    val stops: List<BusStop>,
    val buses: List<Bus>,
) {
    val mapRoutes: List<BusMapRoute>
        get() = routes

    private lateinit var busMap: MutableMap<String, Bus>
    private lateinit var routeMap: MutableMap<String, BusMapRoute>

    /**
     * Both lookups throw until preProcess has created the maps.
     */
    fun getBusByBoardNumber(boardNumber: String) = busMap[boardNumber]

    fun getBusMapRouteByRouteNumber(routeNumber: String) = routeMap[routeNumber]

    fun preProcess(busPrefs: BusPrefs) {
        routeMap = mutableMapOf()
        busMap = mutableMapOf()

        val favouriteRoutes = busPrefs.getRouteFavourites()
        routes.forEach { route ->
            route.init()
            route.favourite = favouriteRoutes?.contains(route.busRoute.routeNumber) == true

            routeMap[route.busRoute.routeNumber] = route
            // Resolve stop ids to stops, skipping ids without a known stop
            route.stops = route.stopIds?.map { stopId -> stops.firstOrNull { it.id == stopId } }
                ?.filterNotNull()

            route.altStops = route.altStopIds?.map { stopId -> stops.firstOrNull { it.id == stopId } }
                ?.filterNotNull()
        }
        // Sorting relies on the init calls and favourite flags set in the loop above.
        sortRoutes()

        stops.forEach { stop ->
            stop.routes = stop.routeIds.mapNotNull { busRouteId -> mapRoutes.find { it.busRoute.id == busRouteId } }
        }

        // Buses without a board number stay out of the lookup, and a repeated board number keeps
        // the last bus.
        buses.forEach { bus ->
            if (bus.boardNumber != null) {
                busMap[bus.boardNumber] = bus
            }
        }
    }

    fun sortRoutes() { routes.sort() }
}
