package kz.velreno.repository

import kz.velreno.api.result.Result
import kz.velreno.data.entity.premiere.ticketon.TicketonEventSessionsResponse

/** Pairs a group id and an event id with the observable that loads the event's sessions. */
internal class TicketonSessionsHandle(
    val groupId: Int,
    val eventId: String,
    val observable: io.reactivex.Observable<Result<TicketonEventSessionsResponse>>
)
