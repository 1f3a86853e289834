/*
 * Draws bus route lines in one map collection and thickens the lines of a tapped route. setRoutes
 * rebuilds everything. It gives each route its own width between the normal and highlight widths
 * and records the route's polylines by route number. tapListener then uses that map to restore the
 * previously highlighted lines and raise the new route's lines to the highlight width and a higher
 * zIndex.
 */
package kz.velreno.ui.module.buspayment.busmap

import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PolylineMapObject
import kz.velreno.common.extensions.debounceOptional
import kz.velreno.ui.base.util.mmToPxF
import kz.velreno.ui.module.buspayment.model.LocationFare
import kz.velreno.ui.module.buspayment.model.RouteItem
import kz.velreno.ui.module.map.util.GeoPoint
import kz.velreno.ui.module.map.widget.MapView

class RoutePolylineLayer(private val mapView: MapView) {

    private val map = mapView.map
    private val collection: MapObjectCollection = map.mapObjects.addCollection()
    private val polylinesByRoute = mutableMapOf<String, MutableList<PolylineMapObject>>()
    /**
     * Lower bound for the computed widths; no route is drawn at exactly this width.
     */
    private val normalStrokeWidth = mapView.mmToPxF(0.01F)
    private val highlightStrokeWidth = mapView.mmToPxF(0.38F)
    private var highlightedObjects: List<PolylineMapObject>? = null
    /**
     * Width saved from the last polyline highlighted and used to restore every highlighted
     * polyline; all lines of one route get the same width in setRoutes.
     */
    private var originalStrokeWidth = 0f

    private fun addRoutePolyline(
        points: List<GeoPoint>,
        color: Int,
        strokeWidth: Float
    ): PolylineMapObject {
        val polyline = Polyline(points.map { it.toYandexPoint() })
        return collection.addPolyline(polyline).apply {
            this.strokeColor = color
            this.strokeWidth = strokeWidth
            // Base zIndex for route lines; highlighted lines move up to -1.
            zIndex = -2f
        }
    }

    /**
     * Spaces count widths evenly between the normal and highlight widths, reaching neither. With
     * count=3, step = gap/4, giving base + 1/4, 2/4 and 3/4 of the gap. With count=0 the list is empty.
     */
    private fun computeStrokeWidths(count: Int): List<Float> {
        val strokeWidths = mutableListOf<Float>()
        val base = normalStrokeWidth
        val target = highlightStrokeWidth
        val step = (target - base) / (count + 1)
        for (i in 1..count) {
            strokeWidths.add(base + i * step)
        }
        return strokeWidths
    }
    
    val tapListener: (LocationFare?) -> Unit = debounceOptional(100) { locationFare ->
        if (polylinesByRoute.size <= 1) return@debounceOptional
        highlightedObjects?.forEach {
            // Lines dropped by a later setRoutes are no longer valid and are skipped.
            if (it.isValid) {
                it.strokeWidth = originalStrokeWidth
                it.zIndex = -2.0f
            }
        }
        highlightedObjects = null
        if (locationFare != null) {
            // A route with no drawn polylines leaves nothing highlighted.
            highlightedObjects =
                polylinesByRoute[locationFare.location.routeNumber]?.map { polyline ->
                    polyline.also {
                        originalStrokeWidth = it.strokeWidth
                        it.strokeWidth = highlightStrokeWidth
                        it.zIndex = -1f
                    }
                }
        }
    }

    fun setRoutes(routes: List<RouteItem>?) {
        collection.clear()
        polylinesByRoute.clear()
        val routesSize = routes?.size ?: 0
        // Null or empty routes leave the layer blank, since the collection was already cleared.
        if (routes.isNullOrEmpty() || routesSize <= 0) return
        val strokeWidths = computeStrokeWidths(routesSize)
        // Routes are added from last to first, and route i gets strokeWidths[i]. With three
        // routes, route 0 sits gap/4 above normal and route 2 sits 3/4 above.
        for (index in routesSize - 1 downTo 0) {
            val route = routes[index]
            val routeNumber = route.getBusRoute().routeNumber
            val strokeWidth = strokeWidths[index]
            val polyline = route.getBusMapRoute().polyline
            val altPolyline = route.getBusMapRoute().altPolyline
            // The line colour comes from getPrice(). A null value throws, and routes already added
            // stay drawn and mapped.
            val color = route.getPrice()
                ?: throw IllegalArgumentException("Route color cannot be null")
            val polylineOverlays = mutableListOf<PolylineMapObject>()

            polyline?.let { points ->
                polylineOverlays.add(addRoutePolyline(points, color, strokeWidth))
            }

            altPolyline?.let { points ->
                polylineOverlays.add(addRoutePolyline(points, color, strokeWidth))
            }
            // A route with neither polyline is left out of the map, so tapping it highlights
            // nothing.
            if (polylineOverlays.isNotEmpty()) {
                polylinesByRoute[routeNumber] = polylineOverlays
            }
        }
    }
}
