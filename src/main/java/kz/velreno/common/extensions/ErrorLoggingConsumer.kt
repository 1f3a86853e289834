package kz.velreno.common.extensions

import io.reactivex.functions.BiConsumer
import timber.log.Timber

/**
 * Holds no state. Values are ignored, and only a non-null error is passed to Timber.e.
 */
internal class ErrorLoggingConsumer : BiConsumer<Any, Throwable> {

    override fun accept(t: Any?, u: Throwable?) {
        if (u != null) {
            Timber.e(u)
        }
    }

    companion object {
        val instance = ErrorLoggingConsumer()
    }
}
