package kz.velreno.ui.module.map.camera

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.VisibleRegion

import kz.velreno.ui.module.map.util.GeoPoint

/**
 * Treats the region as a parallelogram spanned from topLeft by topRight and bottomLeft, so
 * bottomRight is never read. Points exactly on an edge count as outside.
 */
fun VisibleRegion.contains(point: GeoPoint): Boolean {
    val topLeft = topLeft
    val topRight = topRight
    val bottomLeft = bottomLeft

    val locationPoint = point.toYandexPoint()

    // Project the point onto the top edge, measured from the top-left corner
    val dotProduct1 = dotProduct(topLeft, locationPoint, topLeft, topRight)
    if (dotProduct1 <= 0) {
        // Projection falls before the start of the top edge
        return false
    }

    val dotProduct2 = dotProduct(topLeft, topRight, topLeft, topRight)
    // Comparing against the edge's squared length avoids dividing to normalise the projection.
    if (dotProduct2 <= dotProduct1) {
        // Projection falls beyond the end of the top edge
        return false
    }

    // Project the point onto the left edge, measured from the top-left corner
    val dotProduct3 = dotProduct(topLeft, locationPoint, topLeft, bottomLeft)
    if (dotProduct3 <= 0) {
        // Projection falls before the start of the left edge
        return false
    }

    val dotProduct4 = dotProduct(topLeft, bottomLeft, topLeft, bottomLeft)
    // Inside only if the projection falls before the end of the left edge
    return dotProduct4 > dotProduct3
}

private fun dotProduct(
    vectorStartPoint1: Point,
    vectorEndPoint1: Point,
    vectorStartPoint2: Point,
    vectorEndPoint2: Point,
): Double {
    val vector1Latitude = vectorEndPoint1.latitude - vectorStartPoint1.latitude
    val vector1Longitude = vectorEndPoint1.longitude - vectorStartPoint1.longitude
    val vector2Latitude = vectorEndPoint2.latitude - vectorStartPoint2.latitude
    val vector2Longitude = vectorEndPoint2.longitude - vectorStartPoint2.longitude

    // Degrees are treated as flat coordinates. Example: vectors (1, 0) and (0, 1) give 0, meaning
    // they are perpendicular.
    return vector1Latitude * vector2Latitude + vector1Longitude * vector2Longitude
}
