/*
 * Keeps one map placemark per bus, keyed by board number. Both creating and refreshing a placemark
 * go to the marker renderer with its last argument set to false. New placemarks get a z-index of
 * 2.
 */
package kz.velreno.ui.module.buspayment.busmap

import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import kz.velreno.ui.module.buspayment.model.LocationFare
import kz.velreno.ui.module.map.util.OptimizedMapObjectCollection

class BusLocationPlacemarkCollection(
        collection: MapObjectCollection,
        private val iconProvider: BusMarkerRenderer
): OptimizedMapObjectCollection<LocationFare>(collection) {

    private val mapCollection = collection

    override fun addPlacemark(obj: LocationFare): PlacemarkMapObject {
        return iconProvider.addPlacemark(mapCollection, obj, false).apply {
            zIndex = 2f
        }
    }

    /**
     * The board number is the identity of a bus here, so each board number has one placemark.
     */
    override fun getObjectKey(obj: LocationFare): String {
        return obj.location.boardNumber
    }

    override fun updatePlacemarkProperties(placemark: PlacemarkMapObject, obj: LocationFare) {
        iconProvider.updatePlacemark(placemark, obj, false)
    }

}
