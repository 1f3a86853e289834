/*
 * Departure zone listing reachable arrival zones; equality and hash use zoneId alone, ignoring
 * zoneNumber and destinations.
 */
package kz.velreno.data.entity.bus

import java.io.Serializable

data class BusDepartureZone(
    override val zoneId: Int,
    override val zoneNumber: String?,
    val destinations: List<BusArrivalZone>?
) : Serializable, BusZone {

    override fun equals(other: Any?): Boolean {
        return zoneId == (other as? BusZone)?.zoneId
    }

    override fun hashCode(): Int = zoneId.hashCode()
}
