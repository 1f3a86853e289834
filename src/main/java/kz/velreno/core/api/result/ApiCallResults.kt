package kz.velreno.core.api.result

import kz.velreno.api.result.Failure
import kz.velreno.api.result.Success

/**
 * The names the callers give the two outcomes of [kz.velreno.api.result.Result].
 */
typealias ApiCallSuccess<T> = Success<T>

typealias ApiCallError<T> = Failure<T>
