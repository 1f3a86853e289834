/*
 * Adapts a lambda into a MapKit MapObjectVisitor that calls the lambda for each placemark it
 * visits. Polylines, circles, polygons and colored polylines are skipped.
 */
package kz.velreno.ui.module.map.util

import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mapkit.map.ColoredPolylineMapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectVisitor
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolygonMapObject
import com.yandex.mapkit.map.PolylineMapObject

class PlacemarkMapObjectVisitor(private val fn: (PlacemarkMapObject) -> Unit) : MapObjectVisitor {

    override fun onPlacemarkVisited(placemark: PlacemarkMapObject) {
        fn(placemark)
    }

    /**
     * Returning true makes the visitor go into nested collections, so placemarks inside child
     * collections are passed to the lambda too.
     */
    override fun onCollectionVisitStart(collection: MapObjectCollection) = true

    override fun onCollectionVisitEnd(collection: MapObjectCollection) {}

    override fun onPolylineVisited(polyline: PolylineMapObject) {}

    override fun onCircleVisited(circle: CircleMapObject) {}

    override fun onPolygonVisited(polygon: PolygonMapObject) {}

    override fun onColoredPolylineVisited(polyline: ColoredPolylineMapObject) {}

}
