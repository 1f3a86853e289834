/*
 * Draws bus stops on the map, plus a highlighted selected stop above them. Ordinary stops are held
 * in a BusStopPlacemarkCollection, whose taps are passed to onBusStopClicked. The highlight lives
 * in a separate plain collection that holds at most one placemark. The overlay listens to the
 * camera and hides or shows stops as zoom crosses 13. destroy() removes the camera listener and
 * clears both collections.
 */
package kz.velreno.ui.module.buspayment.busmap

import android.graphics.Bitmap
import android.graphics.Canvas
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
import com.yandex.runtime.image.ImageProvider
import kz.velreno.R
import kz.velreno.common.extensions.drawable
import kz.velreno.data.entity.bus.BusStop
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.module.map.widget.MapView

internal class BusStopOverlay(
        private val mapView: MapView,
        private val onBusStopClicked: (BusStop) -> Unit
): CameraListener {

    private var selectedStop: BusStop? = null
    private val stopCollection: BusStopPlacemarkCollection
    private val selectedCollection: MapObjectCollection
    /**
     * Remembers the previous camera, so visibility changes only when zoom crosses the threshold
     * and not on every camera move.
     */
    private var lastCameraPosition = mapView.map.cameraPosition

    private val tapListener = object: MapObjectTapListener {

        override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
            // Only placemarks whose userData is a BusStop are handled. Returning false lets any
            // other listener take the tap.
            val busStop = mapObject.userData as? BusStop
            return if (busStop != null) {
                onBusStopClicked(busStop)
                true
            } else {
                false
            }
        }

    }

    /**
     * Built on the first selection and then reused. NONE skips locking, so this must only be
     * touched from one thread.
     */
    private val selectedIcon by lazy(LazyThreadSafetyMode.NONE) {
        createIcon(iconSize = 36, drawableId = R.drawable.ic_bus_stop_selected)
    }

    init {
        stopCollection = mapView.map.mapObjects.addCollection().apply {
            // Stop icons scale from 0 at zoom 13 up to full size at zoom 17, so they appear
            // gradually as the user zooms in.
            placemarksStyler().setScaleFunction(listOf(PointF(13f, 0f), PointF(17f, 1f)))
        }.let {
            BusStopPlacemarkCollection(it, createIcon(iconSize = 32, drawableId = R.drawable.ic_bus_stop))
        }
        selectedCollection = mapView.map.mapObjects.addCollection().apply {
            // The selected stop starts at 0.8 rather than 0, so it stays clearly visible at zoom
            // 13, where ordinary stops have shrunk to nothing.
            placemarksStyler().setScaleFunction(listOf(PointF(13f, .8f), PointF(17f, 1f)))
        }

        mapView.map.addCameraListener(this)
        stopCollection.addTapListener(tapListener)
    }

    fun destroy() {
        mapView.map.removeCameraListener(this)
        selectedCollection.clear()
        stopCollection.onDestroy()
    }

    fun setStops(stops: List<BusStop>) {
        stopCollection.setObjects(stops)
    }

    fun setSelectedStop(stop: BusStop?) {
        // Selecting the same stop again, or clearing when nothing is selected, does nothing.
        if (stop == selectedStop) {
            return
        }

        // Clearing first keeps the highlight collection at zero or one placemark.
        selectedCollection.clear()
        selectedStop = null

        if (stop != null) {
            selectedStop = stop
            val placemark = selectedCollection.addPlacemark(stop.location.toYandexPoint(), selectedIcon, IconStyle().setZIndex(1000000f))
            // A zIndex of 3 puts the highlight above bus markers (2) and ordinary stops (1).
            placemark.zIndex = 3f
        }
    }

    // Stops are shown only when the camera crosses into the zoomed-in range and hidden when it leaves it
    override fun onCameraPositionChanged(map: Map, cameraPosition: CameraPosition,
                                         updateSource: CameraUpdateSource, finished: Boolean) {
        val prev = lastCameraPosition
        lastCameraPosition = cameraPosition
        if (!prev.isZoomedIn && cameraPosition.isZoomedIn) {
            stopCollection.setVisibility(true)
        } else if (prev.isZoomedIn && !cameraPosition.isZoomedIn) {
            stopCollection.setVisibility(false)
        }
    }

    /**
     * Draws the drawable into a square ARGB bitmap that is iconSize dp on each side, converted to
     * pixels for this view.
     */
    private fun createIcon(iconSize: Int, drawableId: Int): ImageProvider {
        val size = mapView.dpToPx(iconSize)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The !! throws if the drawable resource cannot be loaded.
        val drawable = mapView.context.drawable(drawableId)!!
        drawable.setBounds(0, 0, size, size)
        drawable.draw(canvas)
        return ImageProvider.fromBitmap(bitmap)
    }

    /**
     * Below 13, the stop scale function has already reached 0, so hiding stops there loses nothing
     * visible.
     */
    private val CameraPosition.isZoomedIn: Boolean
        get() = zoom >= 13

}
