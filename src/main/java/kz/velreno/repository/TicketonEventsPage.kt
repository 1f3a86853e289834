/*
 * Pairs a page number with the events loaded for it.
 */
package kz.velreno.repository

import kz.velreno.data.entity.premiere.ticketon.TicketonEvent

internal class TicketonEventsPage(
    val page: Int,
    val events: List<TicketonEvent>
)
