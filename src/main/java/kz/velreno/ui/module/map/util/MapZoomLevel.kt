/*
 * Named zoom levels, from a whole city down to one building.
 */
package kz.velreno.ui.module.map.util

internal object MapZoomLevel {
    const val CITY = 10.2f
    const val CITY_REGION = 14f
    const val BLOCK = 17f
    const val BUILDING = 18f
}
