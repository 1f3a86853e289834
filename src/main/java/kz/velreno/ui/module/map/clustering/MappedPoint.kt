package kz.velreno.ui.module.map.clustering

import kz.velreno.ui.module.map.util.MapPoint

/**
 * A [MapPoint] paired with its screen-coordinate projection, usable as a cluster item.
 *
 * @constructor creates a point for the given [mapPoint] with the given [screenPoint] screen projection.
 */
class MappedPoint(
    private val mapPoint: MapPoint,
    private val screenPoint: DoubleArray
) : ClusterItem {

    fun getMapPoint() = mapPoint

    /**
     * Clustering works on this screen projection, not on the geographic coordinates of mapPoint.
     */
    override fun getPoint(): DoubleArray = screenPoint

}
