/*
 * Stores bus screen state in the key-value store: two zone numbers, two timestamps for location
 * updates, and two lists of route strings, each under its own key. Every getter reads directly
 * from the store and every setter writes directly back, with nothing cached in between.
 */
package kz.velreno.preferences

import kz.velreno.app.data.prefs.KeyValueStore
import org.threeten.bp.Instant

class BusPrefs(
    private val localStorage: KeyValueStore
) {

    /**
     * This calls the store's one-argument getInt, so an unset key yields the store's own default,
     * unlike getDepartureZone, which passes -1.
     */
    fun getArrivalZone(): Int {
        return localStorage.getInt("VELRENO_BUS_ARRIVAL_ZONE")
    }


    /**
     * The result is nullable and the setter accepts null, so callers must handle a missing
     * timestamp.
     */
    fun getLocationUpdatedLocalTime(): Instant? {
        return localStorage.getInstant("VELRENO_BUS_LOCATION_UPDATED_LOCAL_TIME")
    }

    fun getLocationsUpdatedServerTime(): Instant? {
        return localStorage.getInstant("VELRENO_BUS_LOCATIONS_UPDATED_SERVER_TIME")
    }

    /**
     * An unset departure zone reads as -1, so callers can tell it apart from a zone that was
     * stored.
     */
    fun getDepartureZone(): Int {
        return localStorage.getInt("VELRENO_BUS_DEPARTURE_ZONE", -1)
    }

    /**
     * The list comes back nullable, so callers must handle a missing value as well as an empty
     * list.
     */
    fun getRouteFavourites(): List<String>? {
        return localStorage.getStringList("VELRENO_BUS_ROUTE_FAVOURITES")
    }

    fun getRouteNumbers(): List<String>? {
        return localStorage.getStringList("VELRENO_BUS_ROUTE_NUMBERS")
    }



    fun setArrivalZone(arrivalZone: Int) {
        localStorage.putInt("VELRENO_BUS_ARRIVAL_ZONE", arrivalZone)
    }


    fun setLocationUpdatedLocalTime(localTime: Instant?) {
        localStorage.putInstant("VELRENO_BUS_LOCATION_UPDATED_LOCAL_TIME", localTime)
    }

    fun setLocationsUpdatedServerTime(instant: Instant?) {
        localStorage.putInstant("VELRENO_BUS_LOCATIONS_UPDATED_SERVER_TIME", instant)
    }


    fun setDepartureZone(departureZone: Int) {
        localStorage.putInt("VELRENO_BUS_DEPARTURE_ZONE", departureZone)
    }

    /**
     * Each call replaces the whole stored list; single entries cannot be added or removed here.
     */
    fun setRouteFavourites(value: List<String>) {
        localStorage.putStringList("VELRENO_BUS_ROUTE_FAVOURITES", value)
    }

    fun setRouteNumbers(value: List<String>) {
        localStorage.putStringList("VELRENO_BUS_ROUTE_NUMBERS", value)
    }

}
