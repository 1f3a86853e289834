package kz.velreno.location

/**
 * Receives location updates. Null means no location is available right now.
 */
interface LocationListener {

    /**
     * @param location может быть null
     */
    fun onLocationChanged(location: UserLocation?)
}
