// Part of the Fotoapparat stand-in (see io/fotoapparat/Fotoapparat.kt).
package io.fotoapparat.result

import java.util.concurrent.ExecutionException

class PendingResult<T> private constructor(private val value: T?, private val error: Throwable?) {

    /** The result; throws ExecutionException when the camera could not give it. */
    fun await(): T {
        if (error != null) throw ExecutionException(error)
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    companion object {
        fun <T> of(value: T): PendingResult<T> = PendingResult(value, null)
        fun <T> failed(error: Throwable): PendingResult<T> = PendingResult(null, error)
    }
}
