/*
 * Holds a bus stop's name, map location and the ids of routes serving it.
 */
package kz.velreno.data.entity.bus

import kz.velreno.ui.module.map.util.GeoPoint

data class BusStop(
    val id: Int,
    val name: String,
    val location: GeoPoint,
    val routeIds: List<Long>
) {
    var routes: List<BusMapRoute>? = null
    /**
     * Only id counts, so stops with equal ids match regardless of other fields.
     */
    override fun equals(other: Any?): Boolean {
        return other is BusStop && id == other.id
    }
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
