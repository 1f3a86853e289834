/*
 * Keeps one placemark per bus stop, keyed by stop id. All of them share one prebuilt icon and one
 * style at z-index 1. An update only moves the placemark to the stop's current location, so its
 * icon never changes after creation.
 */
package kz.velreno.ui.module.buspayment.busmap

import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import kz.velreno.data.entity.bus.BusStop
import kz.velreno.ui.module.map.util.OptimizedMapObjectCollection

internal class BusStopPlacemarkCollection(
        collection: MapObjectCollection,
        private val icon: ImageProvider
): OptimizedMapObjectCollection<BusStop>(collection) {

    private val mapCollection = collection
    private val iconStyle = IconStyle()

    override fun addPlacemark(obj: BusStop): PlacemarkMapObject {
        return mapCollection.addPlacemark(obj.location.toYandexPoint(), icon, iconStyle).apply {
            zIndex = 1f
        }
    }

    override fun getObjectKey(obj: BusStop): String {
        // The numeric id is turned into a string, because the base collection keys objects by
        // String.
        return obj.id.toString()
    }

    override fun updatePlacemarkProperties(placemark: PlacemarkMapObject, obj: BusStop) {
        placemark.geometry = obj.location.toYandexPoint()
    }

}
