/*
 * Adapts a Kotlin function to an RxJava Consumer by forwarding each value.
 */
package kz.velreno.profile.detail

import io.reactivex.functions.Consumer

private class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = function(t)
}
