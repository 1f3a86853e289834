/*
 * Sessions response that groups places into separate non-null lists for today and tomorrow.
 */
package kz.velreno.data.entity.premiere.ticketon

data class TicketonEventSessionsResponse(
    val today: List<TicketonPlace>,
    val tomorrow: List<TicketonPlace>,
)
