package kz.velreno.common.extensions

import io.reactivex.functions.BiConsumer
import p.a.a

/**
 * Holds no state. Values are ignored, and only a non-null error is passed to a.c.
 */
internal class ErrorLoggingConsumer : BiConsumer<Any, Throwable> {

    override fun accept(t: Any?, u: Throwable?) {
        if (u != null) {
            a.c(u)
        }
    }

    companion object {
        val instance = ErrorLoggingConsumer()
    }
}
