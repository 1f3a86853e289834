/*
 * Forwards location availability and result events to a LocationCallback held only through a weak
 * reference, so registering this wrapper with a location client does not keep that callback alive.
 */
package kz.velreno.location

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import java.lang.ref.WeakReference

class LocationCallbackWrapper(
    locationCallback: LocationCallback
) : LocationCallback() {

    private val callbackRef: WeakReference<LocationCallback> = WeakReference(locationCallback)

    override fun onLocationAvailability(availability: LocationAvailability) {
        // Once the wrapped callback has been collected, events are dropped.
        val callback = callbackRef.get()
                ?: return
        callback.onLocationAvailability(availability)
    }

    override fun onLocationResult(result: LocationResult) {
        val callback = callbackRef.get()
                ?: return
        callback.onLocationResult(result)
    }
}
