/*
 * Shows gas stations as tappable placemarks in a map object collection of its own. showStations
 * rebuilds every marker. Each logo URL is requested at most once while pending, and loaded bitmaps
 * go into bitmapCache. When a logo arrives, updateMarkersForLogo redraws every current marker that
 * uses that URL through GasStationMarkerRenderer. A tap passes the placemark's GasStation userData
 * to onGasStationClicked.
 */
package kz.velreno.ui.module.gaspayment.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import kz.velreno.common.extensions.toAbsoluteUrl
import kz.velreno.data.entity.gas.GasStation
import kz.velreno.data.provider.imageloader.BaseImageRequest
import kz.velreno.data.provider.imageloader.ImageLoader
import kz.velreno.data.provider.imageloader.ImageTarget
import kz.velreno.ui.module.map.widget.MapView

class GasStationMarkersLayer(mapView: MapView, private val onGasStationClicked: (GasStation) -> Unit) {

    private val mapCollection = mapView.map.mapObjects.addCollection()
    private val imageLoader = ImageLoader.forContext(mapView.context)
    private val renderer = GasStationMarkerRenderer(mapView.context)

    private val bitmapCache = mutableMapOf<String, Bitmap>()
    /**
     * An entry is removed only when its load fails. After a success it stays, but bitmapCache then
     * serves that URL first.
     */
    private val pendingRequests = mutableMapOf<String, BaseImageRequest<Bitmap>>()

    /**
     * This list mirrors the placemarks now in mapCollection so that late logo loads can find them.
     */
    private val markers = mutableListOf<PlacemarkMapObject>()

    private val tapListener = object : MapObjectTapListener {
        // The tap counts as handled only when the object carries a GasStation.
        override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
            val gasStation = mapObject.userData as? GasStation
            if (gasStation != null) {
                onGasStationClicked(gasStation)
                return true
            }
            return false
        }
    }

    private fun addMarker(station: GasStation, logo: Bitmap?) {
        // A station without a geo point gets no placemark and is not added to markers.
        val placemark = station.getGeoPoint()?.toYandexPoint()?.let(mapCollection::addPlacemark) ?: return

        placemark.userData = station
        renderer.updateMarker(placemark, station, logo)

        markers.add(placemark)
    }

    private fun updateMarkersForLogo(logoUrl: String, bitmap: Bitmap) {
        for (placemark in markers) {
            // This cast holds because addMarker always sets userData to a GasStation.
            val station = placemark.userData as GasStation
            if (station.logoUrl == logoUrl) {
                renderer.updateMarker(placemark, station, bitmap)
            }
        }
    }

    fun showStations(stations: List<GasStation>) {
        // Both are cleared together, so a logo that arrives later only updates placemarks from
        // this call.
        mapCollection.clear()
        markers.clear()

        for (station in stations) {

            if (station.getGeoPoint() == null) {
                continue
            }

            val logoUrl = station.logoUrl
            val logoBitmap = bitmapCache[logoUrl]
            // With a cached logo, the marker is drawn with it. With a URL that is not yet
            // requested, a placeholder is drawn and a load starts. Otherwise the marker waits with
            // no logo.
            if (logoBitmap != null) {
                addMarker(station, logoBitmap)
            } else if (logoUrl != null && !pendingRequests.contains(logoUrl)) {
                // The placeholder is added before the request so that it is already in markers
                // when the logo arrives.
                addMarker(station, null)
                pendingRequests[logoUrl] = imageLoader.loadBitmapUrl(logoUrl.toAbsoluteUrl()).apply {
                    intoTarget(object : ImageTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            bitmapCache[logoUrl] = resource
                            // This redraws every current placemark using this URL.
                            updateMarkersForLogo(logoUrl, resource)
                        }

                        override fun onLoadFailed(drawable: Drawable?) {
                            // No longer pending, so the next showStations asks for this logo again.
                            pendingRequests.remove(logoUrl)
                        }
                    })
                }
            } else {
                // This covers a null logo URL, or a load still pending whose result will update
                // this marker through markers.
                addMarker(station, null)
            }
        }
    }

    /**
     * Init runs after the property initialisers, so tapListener is already set.
     */
    init {
        mapCollection.addTapListener(tapListener)
    }

}
