/*
 * Helpers for the map screen: finding the latitude/longitude extent of a list of points, building
 * a marker for a branch, and comparing zoom levels within a tolerance.
 */
package kz.velreno.ui.module.map.util

import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import kz.velreno.R
import kz.velreno.data.entity.branch.Branch
import kotlin.math.abs

/**
 * Zoom values closer than this count as equal, so 14.005 matches 14.
 */
const val ZOOM_DIFF_THRESHOLD = 0.01

internal fun calculateBoundingBox(points: List<GeoPoint>): BoundingBox? {
    // An empty list gives null, and a single point gives a box whose two corners are the same.
    if (points.isEmpty()) return null

    var minLat: Double? = null
    var minLon: Double? = null
    var maxLat: Double? = null
    var maxLon: Double? = null

    points.forEach { point ->
        if (minLat == null || minLat!! > point.lat) {
            minLat = point.lat
        }
        if (minLon == null || minLon!! > point.lon) {
            minLon = point.lon
        }
        if (maxLat == null || maxLat!! < point.lat) {
            maxLat = point.lat
        }
        if (maxLon == null || maxLon!! < point.lon) {
            maxLon = point.lon
        }
    }

    // These cannot be null here, because the loop ran at least once.
    val min = Point(minLat!!, minLon!!)
    val max = Point(maxLat!!, maxLon!!)

    return BoundingBox(min, max)
}

internal fun mapPointForBranch(branch: Branch): MapPoint? {
    // A branch without coordinates gets no marker.
    val geoPoint = branch.geoPoint ?: return null
    return MapPoint(branch.id, geoPoint, R.drawable.ic_map_marker, null)
}

internal fun zoomApproximatelyEquals(target: Float, actual: Float): Boolean {
    return abs(actual - target) < ZOOM_DIFF_THRESHOLD
}
