/*
 * Keeps a MapKit placemark collection in step with a list of points, either drawing each point on
 * its own or grouping nearby points into clusters by their screen positions. setPoints stores the
 * list and copies it into mapPoints, leaving out the selected point, then refresh clears the
 * collection and rebuilds every placemark; a finished camera move whose zoom differs by more than
 * half a level rebuilds it too. Each placemark carries a PointCluster as userData and is indexed
 * by its first point id, so selection code treats single points and clusters alike. A selected
 * point is kept out of mapPoints, drawn on its own above the rest, and returned to mapPoints by
 * deselect.
 */
package kz.velreno.ui.module.map.widget

import android.graphics.PointF
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateSource
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import kotlin.math.abs
import kotlin.math.max
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.module.map.clustering.ClusterSource
import kz.velreno.ui.module.map.clustering.Clusterer
import kz.velreno.ui.module.map.clustering.PointCluster
import kz.velreno.ui.module.map.clustering.MappedPoint
import kz.velreno.ui.module.map.util.MapPoint
import kz.velreno.ui.module.map.util.selection.setSelection

class ClusteredMarkerLayer(clusteringEnabled: Boolean, mapView: MapView) :
    CameraListener,
    MapObjectTapListener
{
    private val clusteringEnabled: Boolean
    private val mapView: MapView
    private val anchorStyle: IconStyle
    // Placemarks keyed by point id, or by the first point id for a cluster; selectPoint looks them
    // up here.
    private val placemarks: MutableMap<Int, PlacemarkMapObject>
    private val placemarkCollection: MapObjectCollection
    // The full list from the last setPoints call; only used to draw points when clustering is off.
    private var points: List<MapPoint>
    // The points that take part in clustering, which is the full list minus the selected point.
    private val mapPoints: MutableList<MapPoint>
    private val markerIcons: MarkerIconFactory
    private val clusterer: Clusterer<MappedPoint, PointCluster>
    
    private var selectedPlacemark: PlacemarkMapObject? = null
    private var selectedCluster: PointCluster? = null
    // Highest zIndex handed out so far; selectPlacemark raises it by one so the selected placemark
    // draws above all others.
    private var maxZIndex = 0f
    // Zoom at the last camera-driven refresh; starts at 0, so the first finished move at any zoom
    // above 0.5 triggers a rebuild.
    private var zoom = 0f

    init {
        this.clusteringEnabled = clusteringEnabled
        this.mapView = mapView
        this.anchorStyle = createAnchorStyle()
        this.placemarks = mutableMapOf()

        val map = mapView.map
        this.placemarkCollection = map.mapObjects.addCollection()
        this.points = listOf()
        this.mapPoints = mutableListOf()
        this.markerIcons = MarkerIconFactory(mapView.context)
        // The clustering distance is 70dp converted to pixels, the same radius hasNearbyPoint
        // compares against, since clustering runs on screen coordinates.
        this.clusterer = Clusterer<MappedPoint, PointCluster>(
            mapView.dpToPxF(70).toDouble(),
            0,
            ClusterFactory()
        )
    }

    private class ClusterFactory : ClusterSource<MappedPoint, PointCluster> {

        override fun createCluster() : PointCluster {
            return PointCluster()
        }
    }

    private fun isZoomChanged(cameraPosition: CameraPosition): Boolean {
        // Example: with a stored zoom of 12.0, a move to 12.4 keeps the markers, while a move to
        // 12.6 rebuilds them.
        return mapView.cameraState == 1 && abs(cameraPosition.zoom - zoom) > 0.5f
    }

    private fun clearMarkers() {
        // Both are cleared together so the id map never keeps placemarks that were removed from
        // the map.
        placemarkCollection.clear()
        placemarks.clear()
    }

    private fun addClusters() {
        for (cluster in buildClusters()) {
            addClusterPlacemark(cluster)
        }
    }

    private fun buildClusters(): List<PointCluster> {
        // Clusters depend on the current camera, because points are grouped by their pixel
        // positions at this moment.
        val screenPoints = toScreenPoints(mapPoints)
        return clusterer.cluster(screenPoints)
    }

    private fun addPoints() {
        for (point in points) {
            addPointPlacemark(point)
        }
    }

    private fun addClusterPlacemark(cluster: PointCluster): PlacemarkMapObject {
        val pm = placemarkCollection.addPlacemark(cluster.centerGeoPoint.toYandexPoint())
        pm.icon = clusterIcon(cluster)
        // A single point gets the bottom-centre anchor so the pin tip sits on the location;
        // multi-point clusters keep the default style.
        if (cluster.isSingle()) {
            pm.iconStyle = anchorStyle
        }
        pm.userData = cluster
        pm.addTapListener(this)
        // Registered under the first point id, so a lookup by that point's id finds the cluster
        // placemark.
        placemarks[cluster.getFirstId()] = pm
        maxZIndex = max(maxZIndex.toDouble(), pm.zIndex.toDouble()).toFloat()
        return pm
    }

    private fun addPointPlacemark(point: MapPoint): PlacemarkMapObject {
        val pm = placemarkCollection.addPlacemark(point.geoPoint.toYandexPoint())

        val drawable = point.bitmapDrawable
        // A point's own bitmap wins over its drawable resource.
        val res = if (drawable != null) {
            ImageProvider.fromBitmap(drawable.bitmap)
        } else {
            markerIcons.markerIcon(point.drawableRes)
        }
        pm.icon = res

        val anchorPoint = point.anchorPoint
        // A point's own anchor replaces the default bottom-centre anchor.
        if (anchorPoint == null) {
            pm.iconStyle = anchorStyle
        } else {
            pm.iconStyle = IconStyle().setAnchor(anchorPoint)
        }

        // Wrapped in a one-point cluster so selection code can read userData as a PointCluster for
        // every placemark.
        pm.userData = toCluster(point)
        pm.addTapListener(this)
        placemarks[point.id] = pm
        maxZIndex = max(maxZIndex.toDouble(), pm.zIndex.toDouble()).toFloat()
        return pm
    }

    private fun refresh() {
        clearMarkers()
        if (clusteringEnabled) {
            addClusters()
            // The selected cluster is added after the others because its point was left out of
            // mapPoints and would otherwise vanish.
            addSelectedCluster()
        } else {
            addPoints()
        }
    }

    private fun addSelectedCluster() {
        val cluster = selectedCluster
        if (cluster != null) {
            val pm = addClusterPlacemark(cluster)
            selectPlacemark(pm, false)
        }
    }

    private fun selectPlacemark(placemark: PlacemarkMapObject, animate: Boolean) {
        // Only single-point clusters can be selected; tapping a multi-point cluster leaves the
        // selection state unchanged. Example: with maxZIndex at 3 the selected placemark gets
        // zIndex 4.
        val cluster = placemark.userData as PointCluster
        if (cluster.isSingle()) {
            placemark.setSelection(true, createAnchorStyle(), animate)
            maxZIndex += 1f
            placemark.zIndex = maxZIndex
            selectedPlacemark = placemark
            selectedCluster = cluster
        }
    }

    private fun clusterIcon(cluster: PointCluster): ImageProvider {
        if (cluster.isSingle()) {
            val point = cluster.getFirstMapPoint()
            val drawable = point.bitmapDrawable
            return if (drawable != null) {
                ImageProvider.fromBitmap(drawable.bitmap)
            } else {
                markerIcons.markerIcon(point.drawableRes)
            }
        } else {
            // Multi-point clusters show a badge with their point count.
            return markerIcons.clusterIcon(cluster.getPoints().size)
        }
    }

    private fun toScreenPoints(list: List<MapPoint>): List<MappedPoint> {
        val screenPoints = mutableListOf<MappedPoint>()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val pt = iterator.next()
            val screenPoint = mapView.worldToScreen(Point(pt.geoPoint.lat, pt.geoPoint.lon))

            // Points with no screen position are dropped, so the result can be shorter than the
            // input.
            val mappedPoint = if (screenPoint == null) {
                null
            } else {
                MappedPoint(pt, doubleArrayOf(screenPoint.x.toDouble(), screenPoint.y.toDouble()))
            }
            if (mappedPoint != null) {
                screenPoints.add(mappedPoint)
            }
        }
        return screenPoints
    }

    // Whether the cluster's point lies within clustering distance of a visible point
    private fun hasNearbyPoint(cluster: PointCluster?): Boolean {
        // Returns false for null or multi-point clusters and for a point with no screen position;
        // otherwise stops at the first visible point within 70dp, measured with the clusterer's
        // own distance measure.
        if (cluster != null && cluster.isSingle()) {
            val screenPoints = toScreenPoints(mapPoints)
            val point = cluster.getFirstMapPoint()
            val screenPoint = mapView.worldToScreen(Point(point.geoPoint.lat, point.geoPoint.lon))

            val mappedPoint = if (screenPoint == null) {
                null
            } else {
                MappedPoint(point, doubleArrayOf(screenPoint.x.toDouble(), screenPoint.y.toDouble()))
            }
            if (mappedPoint != null) {
                val iterator = screenPoints.iterator()
                while (iterator.hasNext()) {
                    val candidate = iterator.next()
                    val distance = clusterer.getDistanceMeasure().distance(candidate.getPoint(), mappedPoint.getPoint())
                    if (distance <= mapView.dpToPxF(70)) {
                        timber.log.Timber.d(distance.toString())
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun createAnchorStyle(): IconStyle {
        val style = IconStyle()
        style.setAnchor(PointF(0.5f, 1f))
        return style
    }

    private fun toCluster(point: MapPoint): PointCluster {
        val cluster = PointCluster()
        val screenPoint = mapView.worldToScreen(Point(point.geoPoint.lat, point.geoPoint.lon))
        // A point with no screen position gets NaN coordinates rather than being skipped, so the
        // cluster always holds exactly one point.
        val coords = if (screenPoint == null) {
            doubleArrayOf(Double.NaN, Double.NaN)
        } else {
            doubleArrayOf(screenPoint.x.toDouble(), screenPoint.y.toDouble())
        }
        val mappedPoint = MappedPoint(point, coords)
        cluster.add(mappedPoint)
        return cluster
    }

    // Re-clusters only this cluster's points at their current screen positions and reports whether
    // they still form a single group.
    fun isSingleCluster(cluster: PointCluster): Boolean {
        val screenPoints = toScreenPoints(cluster.mapPoints)
        val clusters = clusterer.cluster(screenPoints)
        return clusters.size == 1
    }

    // Returns false when nothing is selected or the placemark is no longer valid. Returns true
    // only when clustering is on and the point lies near a clustered point: the point goes back
    // into mapPoints and the markers are rebuilt so it can merge. When no point is nearby, the
    // point goes back into mapPoints without redrawing. With clustering off, only the placemark's
    // highlight is cleared.
    fun deselect(): Boolean {
        val placemark = selectedPlacemark ?: return false
        if (!placemark.isValid) return false

        placemark.setSelection(false, createAnchorStyle())
        selectedPlacemark = null
        val cluster = selectedCluster
        if (clusteringEnabled && cluster != null) {
            if (hasNearbyPoint(cluster)) {
                mapPoints.add(cluster.getFirstMapPoint())
                selectedCluster = null
                clearMarkers()
                addClusters()
                return true
            } else {
                mapPoints.add(cluster.getFirstMapPoint())
                selectedCluster = null
            }
        }
        return false
    }

    override fun onCameraPositionChanged(
        map: Map,
        cameraPosition: CameraPosition,
        cameraUpdateReason: CameraUpdateSource,
        finished: Boolean
    ) {
        // Only finished moves are handled, so clusters are not rebuilt on every frame of a
        // gesture.
        if (clusteringEnabled && finished && isZoomChanged(cameraPosition)) {
            zoom = cameraPosition.zoom
            refresh()
        }
    }

    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        mapView.onMapObjectTap(mapObject, point)
        // Returning true consumes the tap so it does not reach objects below.
        return true
    }

    fun onPlacemarkSelected(placemark: PlacemarkMapObject) {
        // Selecting the already selected placemark does nothing.
        if (placemark == selectedPlacemark) {
            return
        }

        val cluster = placemark.userData as PointCluster
        // The point is taken out of mapPoints before deselect, so if deselect rebuilds clusters
        // the newly chosen point is left out of them.
        val point = mapPoints.firstOrNull { cluster.getFirstId() == it.id }
        if (point != null && cluster.isSingle()) {
            mapPoints.remove(point)
        }
        // When deselect rebuilt the markers, the tapped placemark has been cleared from the map,
        // so a fresh placemark is created for the cluster and selected instead.
        if (selectedPlacemark != null && deselect()) {
            val pm = addClusterPlacemark(cluster)
            selectPlacemark(pm, true)
        } else {
            selectPlacemark(placemark, true)
        }
    }

    fun setPoints(points: List<MapPoint>) {
        this.points = points
        mapPoints.clear()
        val selectedId = selectedCluster?.getFirstId()
        // The selection is dropped when the selected id is not in the new list; otherwise that
        // point stays out of mapPoints and addSelectedCluster draws it.
        if (selectedId != null && points.none { it.id == selectedId }) {
            selectedCluster = null
            selectedPlacemark = null
        }
        val keptId = selectedCluster?.getFirstId()
        mapPoints.addAll(points.filter { it.id != keptId })
        refresh()
    }

    fun clearSelection(cluster: PointCluster?) {
        deselect()
    }

    // A null point deselects; an id with no valid placemark is ignored.
    fun selectPoint(point: MapPoint?) {
        if (point != null) {
            val pm = placemarks[point.id]
            if (pm != null && pm.isValid) {
                onPlacemarkSelected(pm)
            }
        } else {
            deselect()
        }
    }
}
