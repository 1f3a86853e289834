package kz.velreno.config.map

import kz.velreno.ui.module.map.util.GeoPoint

/**
 * The map's defaults. The camera starts over the capital, Astana, until a city or the user's place
 * is known.
 */
object MapViewConstants {

    @JvmField
    val DEFAULT_MAP_CENTER = GeoPoint(71.4306, 51.1283)
}
