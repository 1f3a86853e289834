/*
 * Draws buses as simple zoomed-out icons, keyed by board number. A new placemark goes at the bus
 * position with the renderer's zoomed-out icon. An update always moves the placemark, but rebuilds
 * the icon only when the fare differs from the one in the placemark's userData.
 */
package kz.velreno.ui.module.buspayment.busmap

import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import kz.velreno.ui.module.buspayment.model.LocationFare
import kz.velreno.ui.module.map.util.OptimizedMapObjectCollection

class BusLocationStyledCollection(
        collection: MapObjectCollection,
        private val iconProvider: BusMarkerRenderer
): OptimizedMapObjectCollection<LocationFare>(collection) {

    private val mapCollection = collection
    /**
     * The shared style carries z-index 1, but every added placemark then has its own zIndex set to
     * 2.
     */
    private val iconStyle = IconStyle()
            .setZIndex(1f)

    override fun addPlacemark(obj: LocationFare): PlacemarkMapObject {
        return mapCollection.addPlacemark(obj.location.location.toYandexPoint(),
                iconProvider.zoomedOutIcon(obj), iconStyle).apply {
            zIndex = 2f
        }
    }

    override fun getObjectKey(obj: LocationFare): String {
        return obj.location.boardNumber
    }

    override fun updatePlacemarkProperties(placemark: PlacemarkMapObject, obj: LocationFare) {
        placemark.geometry = obj.location.location.toYandexPoint()
        // The cast throws if the placemark's userData is not a LocationFare.
        val userData = placemark.userData as LocationFare
        // Comparing against the stored fare means that a pure position change skips rendering a
        // new icon.
        if (userData.fare != obj.fare) {
            placemark.setIcon(iconProvider.zoomedOutIcon(obj))
        }
    }

}
