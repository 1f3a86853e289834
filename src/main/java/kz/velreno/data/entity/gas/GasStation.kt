/*
 * Describes a station with its brand, address, pumps, promo and map position.
 */
package kz.velreno.data.entity.gas

import java.io.Serializable

import kz.velreno.ui.module.map.util.GeoPoint

data class GasStation(
    val id: Int,
    val brandId: Int,
    val brandName: String,
    val name: String,
    val address: String,
    val bonusPercent: Int? = null,
    val logoUrl: String? = null,
    val pumps: List<GasPump>? = null,
    val promo: GasStationPromo? = null,
    val latitude: Double,
    val longitude: Double
) : Serializable {

    fun getGeoPoint(): GeoPoint? {
        // Coordinates of 0.0, 0.0 mean no position; GeoPoint takes longitude first.
        return if (latitude == 0.0 && longitude == 0.0) null else GeoPoint(longitude, latitude)
    }
    /**
     * Declared outside the constructor, so equals and copy ignore it.
     */
    var extraId: Int = -1
}
