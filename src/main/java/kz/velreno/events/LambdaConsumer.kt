/*
 * Adapts a Kotlin function to RxJava's Consumer, so subscribeFunction can pass a lambda to
 * subscribe.
 */
package kz.velreno.events

import io.reactivex.functions.Consumer

internal class LambdaConsumer<T>(private val handler: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        handler.invoke(t)
    }
}
