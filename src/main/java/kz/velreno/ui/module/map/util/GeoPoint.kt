/*
 * Stores a longitude and latitude pair, converts it to and from MapKit points, and parcels it so
 * CREATOR can rebuild it.
 */
package kz.velreno.ui.module.map.util

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.yandex.mapkit.geometry.Point
import kz.velreno.location.UserLocation
import kz.velreno.util.DefaultParcelable

private const val LON_LAT_DIFF_THRESHOLD = 0.001

data class GeoPoint(
    val lon: Double, // Долгота
    val lat: Double  // Широта
) : DefaultParcelable {

    constructor(point: Point) : this(
        point.longitude, point.latitude
    )

    constructor(userLocation: UserLocation) : this(
        userLocation.longitude, userLocation.latitude
    )

    /**
     * Gives metres from Location.distanceBetween, read from slot 0; callers in a loop can reuse
     * one buffer instead of allocating a new array per call.
     */
    fun distanceTo(other: GeoPoint, resultsBuffer: FloatArray = FloatArray(1)): Float {
        Location.distanceBetween(lat, lon, other.lat, other.lon, resultsBuffer)
        return resultsBuffer[0]
    }

    /**
     * Each axis must differ by strictly less than diff: at 0.001, a 0.0005 gap passes but a gap of
     * exactly 0.001 fails.
     */
    fun isApproximatelyEqual(other: GeoPoint, diff: Double = LON_LAT_DIFF_THRESHOLD): Boolean {
        val lonDiff = lon - other.lon
        val latDiff = lat - other.lat
        return Math.abs(lonDiff) < diff && Math.abs(latDiff) < diff
    }

    /**
     * MapKit's Point takes latitude first, hence lat before lon here.
     */
    fun toYandexPoint(): Point {
        return Point(lat, lon)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeoPoint> {
            override fun createFromParcel(source: Parcel): GeoPoint {
                return GeoPoint(source)
            }

            override fun newArray(size: Int): Array<GeoPoint?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lon)
        parcel.writeDouble(lat)
    }

    /**
     * Reads lon before lat, matching the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(), // lon
        parcel.readDouble()  // lat
    )
}
