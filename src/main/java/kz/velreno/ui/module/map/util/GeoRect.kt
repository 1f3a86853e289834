/*
 * Holds a map view's four corners, built from or converted to a MapKit VisibleRegion, with a
 * lazily cached bounding box for point tests and a corner-wise closeness check.
 */
package kz.velreno.ui.module.map.util

import com.yandex.mapkit.map.VisibleRegion
import kz.velreno.util.maxOf
import kz.velreno.util.minOf

data class GeoRect(
    val topLeft: GeoPoint,
    val topRight: GeoPoint,
    val bottomRight: GeoPoint,
    val bottomLeft: GeoPoint
) {

    constructor(yandexRegion: VisibleRegion) : this(
        GeoPoint(yandexRegion.topLeft),
        GeoPoint(yandexRegion.topRight),
        GeoPoint(yandexRegion.bottomRight),
        GeoPoint(yandexRegion.bottomLeft)
    )

    /**
     * Computed on first access without locking, so concurrent first reads are not guarded; these
     * cached values are not part of the data class equality.
     */
    private val minLon by lazy(LazyThreadSafetyMode.NONE) {
        minOf(topLeft.lon, topRight.lon, bottomLeft.lon, bottomRight.lon)
    }

    private val maxLon by lazy(LazyThreadSafetyMode.NONE) {
        maxOf(topLeft.lon, topRight.lon, bottomLeft.lon, bottomRight.lon)
    }

    private val minLat by lazy(LazyThreadSafetyMode.NONE) {
        minOf(topLeft.lat, topRight.lat, bottomLeft.lat, bottomRight.lat)
    }

    private val maxLat by lazy(LazyThreadSafetyMode.NONE) {
        maxOf(topLeft.lat, topRight.lat, bottomLeft.lat, bottomRight.lat)
    }

    /**
     * Edges are excluded: with lons 10 to 11, a point at lon 10 returns false, while one at 10.5
     * with an inner lat returns true.
     */
    fun boundingBoxContains(point: GeoPoint): Boolean {
        val lon = point.lon
        val lat = point.lat
        return lon > minLon && lon < maxLon && lat > minLat && lat < maxLat
    }

    /**
     * Compares corners pairwise by position, each axis within maxDiff, so the same area with
     * corners listed in another order does not match.
     */
    fun isApproximatelyEqual(
        other: GeoRect,
        maxDiff: Double
    ): Boolean {
        return topLeft.isApproximatelyEqual(other.topLeft, maxDiff) &&
                topRight.isApproximatelyEqual(other.topRight, maxDiff) &&
                bottomRight.isApproximatelyEqual(other.bottomRight, maxDiff) &&
                bottomLeft.isApproximatelyEqual(other.bottomLeft, maxDiff)
    }

    fun toYandexRegion() = VisibleRegion(
        topLeft.toYandexPoint(),
        topRight.toYandexPoint(),
        bottomLeft.toYandexPoint(),
        bottomRight.toYandexPoint()
    )
}
