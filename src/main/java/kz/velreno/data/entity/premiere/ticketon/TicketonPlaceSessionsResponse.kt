/*
 * Splits a place's events into separate lists for today and tomorrow.
 */
package kz.velreno.data.entity.premiere.ticketon

data class TicketonPlaceSessionsResponse(
    val today: List<TicketonEvent>,
    val tomorrow: List<TicketonEvent>
)
