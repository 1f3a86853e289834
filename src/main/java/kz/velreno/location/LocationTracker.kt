/*
 * Contract for location listeners, a settings check and shortcut, and a one-shot last-location
 * query whose nullable result comes wrapped.
 */
package kz.velreno.location

import io.reactivex.Single
import kz.velreno.util.ValueHolder

interface LocationTracker {

    fun addListener(listener: LocationListener)

    fun removeListener(listener: LocationListener)

    fun isLocationEnabled(): Boolean

    fun openLocationSettings()

    fun getLastLocation(): Single<ValueHolder<UserLocation?>>
}
