package kz.velreno.ui.module.map.clustering

import kz.velreno.ui.module.map.util.GeoPoint
import kz.velreno.ui.module.map.util.MapPoint

/**
 * A cluster of [MappedPoint]s with a lazily computed center and list of map points.
 */
class PointCluster : ClusterList<MappedPoint>() {

    /**
     * The average longitude and latitude of this cluster's points.
     */
    val centerGeoPoint: GeoPoint by lazy { computeCenterGeoPoint() }

    /**
     * The map points of this cluster's points.
     */
    val mapPoints: List<MapPoint> by lazy { points.map { it.getMapPoint() } }

    /**
     * Plain arithmetic mean of coordinates, computed once on first access; an empty cluster
     * divides by zero and gives NaN.
     */
    private fun computeCenterGeoPoint(): GeoPoint {
        val longitude = points.fold(0.0) { acc, mappedPoint ->
            acc + mappedPoint.getMapPoint().geoPoint.lon
        } / points.size

        val latitude = points.fold(0.0) { acc, mappedPoint ->
            acc + mappedPoint.getMapPoint().geoPoint.lat
        } / points.size
        return GeoPoint(
            longitude,
            latitude
        )
    }

    fun getFirstMapPoint(): MapPoint {
        if (points.isEmpty()) {
            throw ArrayIndexOutOfBoundsException("Cannot access first map point, there are no points")
        }
        return points[0].getMapPoint()
    }

    /**
     * Unlike getFirstMapPoint, yields 0 instead of throwing when there are no points.
     */
    fun getFirstId() = points.getOrNull(0)?.getMapPoint()?.id ?: 0

    fun isSingle() = points.size == 1
}
