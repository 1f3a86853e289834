/*
 * Alias for the MapKit Point type under a name that shows where it comes from.
 */
package kz.velreno.ui.module.map.util

import com.yandex.mapkit.geometry.Point

typealias YandexPoint = Point
