/*
 * Contract for zone types exposing a numeric id and optional number.
 */
package kz.velreno.data.entity.bus

interface BusZone {
    val zoneId: Int
    val zoneNumber: String?
}
