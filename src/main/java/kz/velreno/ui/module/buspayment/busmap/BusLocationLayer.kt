/*
 * Draws live bus positions on the map in three zoom-dependent layers: two clustered collections
 * for zoomed-out views and one collection of individual placemarks, plus a separate collection
 * holding the single highlighted bus. The camera listener works out a zoom level of 1 to 3 from
 * each camera position and swaps which layers are visible. setRoutes can shift that level without
 * any camera move, because an active route filter lowers the threshold for level 3. setLocations
 * and busSelectListener both end in applyBusLocations, which filters, clusters and redraws the
 * data, and which setLocations defers while the camera is still moving.
 */
package kz.velreno.ui.module.buspayment.busmap

import android.graphics.PointF
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateSource
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import kotlin.math.max
import kz.velreno.common.extensions.debounceOptional
import kz.velreno.data.entity.bus.BusLocation
import kz.velreno.ui.module.buspayment.model.LocationFare
import kz.velreno.ui.module.buspayment.model.PaymentLocations
import kz.velreno.ui.module.buspayment.model.RouteItem
import kz.velreno.ui.module.map.camera.setCameraPositionWithAnimation
import kz.velreno.ui.module.map.camera.withZoomAndTarget
import kz.velreno.ui.module.map.widget.MapView

class BusLocationLayer(
    mapView: MapView,
    private val onBusLocationClicked: (LocationFare) -> Unit
) : CameraListener {
    private val map = mapView.map
    private val busRenderer = BusMarkerRenderer(mapView.context)

    // Layered collections for zoom level management
    private val lowZoomCollection = createLowZoomCollection()
    /**
     * The mid level is built by the same factory as the low level, so it shares the scale points
     * at zoom 11 and 13.5.
     */
    private val midZoomCollection = createLowZoomCollection()
    private val highZoomCollection = BusLocationPlacemarkCollection(
        createHighZoomCollection(),
        busRenderer
    )

    /**
     * Holds only the selected bus placemark, apart from the three zoom layers; onDestroy removes
     * it from the map directly.
     */
    private val mapObjectCollection = createHighZoomCollection()

    // Tap listeners
    private val busTapListener = object : MapObjectTapListener {
        override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
            return clusterTapHandler(mapObject)
        }
    }

    private val lowZoomTapListener = object : MapObjectTapListener {
        override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
            return stopTapHandler(mapObject)
        }
    }

    private val midZoomTapListener = object : MapObjectTapListener {
        override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
            return stopTapHandler(mapObject)
        }
    }


    /**
     * Both tap handlers act only on objects whose userData is a LocationFare and return true for
     * them; any other object gets false.
     */
    private val clusterTapHandler: (MapObject) -> Boolean = { mapObject ->
        val locationFare = mapObject.userData as? LocationFare
        if (locationFare != null) {
            onBusLocationClicked(locationFare)
            true
        } else false
    }

    private val stopTapHandler: (MapObject) -> Boolean = { mapObject ->
        val stop = mapObject.userData as? LocationFare
        if (stop != null) {
            onBusLocationClicked(stop)
            true
        } else false
    }

    private val clusterer = BusLocationClusterer()
    private var cameraPosition: CameraPosition = map.cameraPosition
    private var cameraMoving = false
    /**
     * Work deferred while the camera moves; it runs in insertion order and is emptied on the next
     * finished camera event.
     */
    private val pendingActions = mutableListOf<() -> Unit>()

    private var locationCollection: PaymentLocations? = null
    private var routesByNumber: Map<String, RouteItem>? = null
    private var selectedPlacemark: PlacemarkMapObject? = null
    private var selectedBus: BusLocation? = null

    init {
        highZoomCollection.addTapListener(busTapListener)
        lowZoomCollection.addTapListener(lowZoomTapListener)
        midZoomCollection.addTapListener(midZoomTapListener)
        map.addCameraListener(this)
        updateVisibility()
    }

    private fun createHighZoomCollection(): MapObjectCollection {
        return map.mapObjects.addCollection().apply {
            placemarksStyler().setScaleFunction(
                listOf(
                    PointF(14.0f, 0.7f),
                    PointF(17.0f, 1.0f)
                )
            )
        }
    }

    private fun createLowZoomCollection(): BusLocationStyledCollection {
        return BusLocationStyledCollection(
            map.mapObjects.addCollection().apply {
                placemarksStyler().setScaleFunction(
                    listOf(
                        PointF(11.0f, 0.3f),
                        PointF(13.5f, 0.8f)
                    )
                )
            },
            busRenderer
        )
    }

    private fun hasRouteFilter(): Boolean {
        return !routesByNumber.isNullOrEmpty()
    }

    // Level 3 is the one where individual bus placemarks are shown
    private fun isHighZoom(position: CameraPosition): Boolean {
        return zoomLevel(position) == 3
    }

    /**
     * With a route filter any zoom above 10.2 counts as level 3. Otherwise, below 12.7 is 1, below
     * 13.5 is 2 and the rest is 3. For example, zoom 12.0 gives 3 with routes set but 1 without,
     * and 13.0 without routes gives 2.
     */
    private fun zoomLevel(position: CameraPosition): Int {
        return when {
            hasRouteFilter() && position.zoom > 10.2f -> 3
            position.zoom < 12.7f -> 1
            position.zoom < 13.5f -> 2
            else -> 3
        }
    }

    private fun applyBusLocations() {
        // locations stays null when no collection has been set.
        val locations = locationCollection?.items?.let { items ->
            selectedBus?.let { bus ->
                items.filter {
                    it.location.routeNumber == bus.routeNumber ||
                            routesByNumber?.containsKey(it.location.routeNumber) == true
                }
            } ?: items
        }

        // Update low and mid zoom collections with clustered data
        clusterer.loadClusters(locations) {
            lowZoomCollection.setObjects(it.coarseClusters)
            midZoomCollection.setObjects(it.fineClusters)
        }

        // Update high zoom collection directly
        highZoomCollection.setObjects(locations)

        // Update selected placemark if exists
        selectedPlacemark?.let { placemark ->
            val data = placemark.userData as LocationFare
            // Matches the selected placemark to fresh data by board number so it keeps following
            // the same vehicle.
            val nearest = locations?.find { it.location.boardNumber == data.location.boardNumber }
            if (nearest != null) {
                busRenderer.updatePlacemark(placemark, nearest, isSelected = true)
                placemark.userData = nearest
                val cameraPosition = map.cameraPosition
                // Centres on the bus and zooms to at least 13.5: from zoom 12 the camera goes to
                // 13.5, and from 15 it stays at 15. Without a route filter, 13.5 is level 3.
                map.setCameraPositionWithAnimation(cameraPosition.withZoomAndTarget(nearest.location.location, max(13.5f, cameraPosition.zoom)))
            } else {
                // The selected bus is gone from the data, so its highlight is dropped.
                mapObjectCollection.remove(placemark)
                selectedPlacemark = null
            }
        }
    }

    /**
     * Sets every layer's visibility from the current camera position; called at start-up and after
     * the route filter changes.
     */
    private fun updateVisibility() {
        val currentPosition = map.cameraPosition
        highZoomCollection.setVisibility(isHighZoom(currentPosition))
        updateRouteVisibility()
    }

    private fun updateRouteVisibility() {
        val currentPosition = map.cameraPosition
        // At level 3 both cluster collections are hidden.
        if (!isHighZoom(currentPosition)) {
            val currentZoomLevel = zoomLevel(currentPosition)
            lowZoomCollection.setVisibility(currentZoomLevel == 1)
            midZoomCollection.setVisibility(currentZoomLevel == 2)
        } else {
            lowZoomCollection.setVisibility(false)
            midZoomCollection.setVisibility(false)
        }
    }

    fun clear() {
        locationCollection = null
        lowZoomCollection.clear()
        midZoomCollection.clear()
        highZoomCollection.clear()
    }

    /**
     * Selection goes through debounceOptional(100). Passing the board number already selected, or
     * null when nothing is selected, does nothing.
     */
    val busSelectListener: ((LocationFare?) -> Unit) = debounceOptional(100){ locationFare ->
        if (selectedBus?.boardNumber == locationFare?.location?.boardNumber) return@debounceOptional
        selectedPlacemark?.let {
            // The old highlight is removed only if MapKit still reports it valid, but the
            // reference is dropped either way.
            if (it.isValid) {
                mapObjectCollection.remove(it)
            }
            selectedPlacemark = null
        }
        if (locationFare != null) {
            selectedPlacemark = busRenderer.addPlacemark(
                mapObjectCollection,
                locationFare,
                isSelected = true
            ).also {
                it.zIndex = 4f
                // userData lets applyBusLocations find this bus again by board number.
                it.userData = locationFare
            }
        }
        selectedBus = locationFare?.location
        // Re-run so the route filter in applyBusLocations reflects the new selection.
        applyBusLocations()
    }

    override fun onCameraPositionChanged(
        map: com.yandex.mapkit.map.Map,
        cameraPosition: CameraPosition,
        updateSource: CameraUpdateSource,
        finished: Boolean
    ) {
        // Compares the level of the stored position with the new one. Moving between 1 and 2
        // refreshes the cluster layers, and crossing into 3 shows only individual buses. Leaving 3
        // hides them and restores the clusters, and staying in 3 changes nothing.
        val previousMode = zoomLevel(this.cameraPosition)
        val currentMode = zoomLevel(cameraPosition)
        if (previousMode < 3 && currentMode < 3) {
            updateRouteVisibility()
        } else if (!isHighZoom(this.cameraPosition) && isHighZoom(cameraPosition)) {
            lowZoomCollection.setVisibility(false)
            midZoomCollection.setVisibility(false)
            highZoomCollection.setVisibility(true)
        } else if (isHighZoom(this.cameraPosition) && !isHighZoom(cameraPosition)) {
            highZoomCollection.setVisibility(false)
            updateRouteVisibility()
        }
        // Deferred applyBusLocations calls wait for the final event of a camera move.
        if (finished && pendingActions.isNotEmpty()) {
            pendingActions.forEach { it.invoke() }
            pendingActions.clear()
        }
        cameraMoving = !finished
        // Stored last so the next event compares against this one.
        this.cameraPosition = cameraPosition
    }

    fun setRoutes(routes: List<RouteItem>?) {
        // Keyed by route number. A null or empty list turns the filter off, which can change the
        // zoom level at the current position.
        routesByNumber = routes?.associateBy { it.getBusRoute().routeNumber }
        updateVisibility()
    }

    fun setLocations(locationCollection: PaymentLocations) {
        // A disabled collection is taken only when none is held yet; otherwise it is ignored and
        // the current data stays.
        if (this.locationCollection == null || locationCollection.enabled) {
            this.locationCollection = locationCollection
            if (cameraMoving) {
                // Each call made while the camera moves queues another redraw, and all of them run
                // when the move finishes.
                pendingActions.add(::applyBusLocations)
            } else {
                applyBusLocations()
            }
        }
    }

    fun onDestroy() {
        // Camera callbacks stop first, then the selection collection, pending clustering and each
        // layer are released.
        map.removeCameraListener(this)
        map.mapObjects.remove(mapObjectCollection)
        clusterer.cancelClustering()
        lowZoomCollection.onDestroy()
        midZoomCollection.onDestroy()
        highZoomCollection.onDestroy()
    }
}
