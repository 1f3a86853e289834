/*
 * Pairs a map point with its address text.
 */
package kz.velreno.dialog

import kz.velreno.ui.module.map.util.GeoPoint

internal data class GeoPointWithAddress(val point: GeoPoint, val address: String)
