/*
 * Finds the event whose eventId matches in a list result and wraps it in Optional, which holds
 * null when nothing matches or the list is null.
 */
package kz.velreno.repository

import io.reactivex.functions.Function
import kz.velreno.api.result.Result
import kz.velreno.common.util.Optional
import kz.velreno.data.entity.premiere.ticketon.TicketonEvent

internal class EventByIdMapper internal constructor(
    private val eventId: String,
) : Function<Result<List<TicketonEvent>>, Result<Optional<TicketonEvent?>>> {
    override fun apply(it: Result<List<TicketonEvent>>): Result<Optional<TicketonEvent?>> {
        return it.mapToType { list ->
            Optional(
                list?.find { e -> e.eventId == eventId }
            )
        }
    }
}
