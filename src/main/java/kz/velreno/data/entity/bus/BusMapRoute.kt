/*
 * Wraps a bus route with its stop ids, polylines and favourite flag, and orders routes for
 * display. The resolved stops are filled in from outside. init must run before sorting, because
 * compareTo reads the cached route digits.
 */
package kz.velreno.data.entity.bus

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient
import kz.velreno.common.extensions.extractDigits
import kz.velreno.ui.module.map.util.GeoPoint

data class BusMapRoute(
    val busRoute: BusRoute,
    @SerializedName("stops")
    val stopIds: List<Int>?,
    @SerializedName("altStops")
    val altStopIds: List<Int>?,
    var favourite: Boolean,
    @SerializedName("polylines")
    var polyline: List<GeoPoint>?,
    @SerializedName("altPolylines")
    var altPolyline: List<GeoPoint>?,
) : Comparable<BusMapRoute> {
    /**
     * Gson skips these because they are transient; they are set from the stop ids elsewhere.
     */
    @Transient var stops: List<BusStop>? = null
    @Transient var altStops: List<BusStop>? = null

    private lateinit var routeNumberDigits: String
    private var intRouteNumber: Int = 0

    /**
     * Until this runs, compareTo throws on the lateinit digits. toInt throws if the extracted text
     * is not a valid Int.
     */
    fun init(){
        routeNumberDigits = busRoute.routeNumber.extractDigits()
        intRouteNumber = routeNumberDigits.toInt()
    }

    fun setPolylines(polyline: List<GeoPoint>?, altPolyline: List<GeoPoint>?) {
        this.polyline = polyline
        this.altPolyline = altPolyline
    }

    /**
     * Favourites come first. Routes are then ordered by their numeric part, so 5 sorts before 12
     * because 5 - 12 = -7. When the digits tie, plain string order puts 12 before 12A.
     */
    override fun compareTo(other: BusMapRoute): Int {
        return when {
            this.favourite && !other.favourite -> -1
            other.favourite && !this.favourite -> 1
            routeNumberDigits == other.routeNumberDigits -> busRoute.routeNumber.compareTo(other.busRoute.routeNumber)
            else -> intRouteNumber - other.intRouteNumber
        }
    }

    override fun equals(other: Any?) = other is BusMapRoute && busRoute == other.busRoute

    override fun hashCode() = busRoute.hashCode()
}
