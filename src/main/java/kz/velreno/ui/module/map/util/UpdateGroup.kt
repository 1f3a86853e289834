/*
 * Pairs an existing placemark with the new item it should show, and can be destructured as
 * (placemark, obj).
 */
package kz.velreno.ui.module.map.util

import com.yandex.mapkit.map.PlacemarkMapObject

internal class UpdateGroup<T>(val placemark: PlacemarkMapObject, val obj: T) {

    operator fun component1(): PlacemarkMapObject = placemark

    operator fun component2(): T = obj
}
