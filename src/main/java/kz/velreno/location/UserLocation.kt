package kz.velreno.location

import android.location.Location
import kz.velreno.ui.module.map.util.GeoPoint

/**
 * Wrapper-класс для связи между [LocationTracker] и нашим проектом. Содержит только
 * нужную нам информацию.
 */
data class UserLocation(
    val longitude: Double,

    val latitude: Double,

    /**
     * Предельная удалённость в метрах от [longitude] и [latitude]
     */
    val accuracy: Double?
) {
    /**
     * Accuracy is taken from the platform value when present, otherwise null.
     */
    constructor(googleLocation: Location) : this(
        googleLocation.longitude,
        googleLocation.latitude,
        if (googleLocation.hasAccuracy()) googleLocation.accuracy.toDouble() else null
    )

    /**
     * @return true if location [accuracy] is known and lower than [meters]
     */
    fun isAccurateWithin(meters: Double): Boolean = accuracy?.let {
        // Strict comparison: with an accuracy of exactly 100 and meters 100, this returns false.
        it < meters
    } ?: false

    fun isNear(point: GeoPoint): Boolean =
        toGeoPoint().distanceTo(point) < 100

    fun isAccurate(): Boolean {
        return isAccurateWithin(100.0)
    }

    fun toGeoPoint() = GeoPoint(this)
}
