/*
 * Serializable route record whose equality and hashing use only the route number, ignoring id and
 * endpoints.
 */
package kz.velreno.data.entity.bus

import java.io.Serializable

data class BusRoute(
    val id: Long,
    val routeNumber: String,
    val startPoint: String,
    val endPoint: String,
    val integrationId: Int
) : Serializable {

    override fun equals(other: Any?) = other is BusRoute && routeNumber == other.routeNumber

    override fun hashCode() = routeNumber.hashCode()
}
