/*
 * Pairs a place id and timestamp with an Observable emitting that place's sessions result.
 */
package kz.velreno.repository

import io.reactivex.Observable
import kz.velreno.api.result.Result
import kz.velreno.data.entity.premiere.ticketon.TicketonPlaceSessionsResponse

internal class CachedSessions(
    val placeId: Int,
    val timestamp: Long,
    val observable: Observable<Result<TicketonPlaceSessionsResponse>>
)
