/*
 * Wraps a Kotlin function as an RxJava Consumer, passing each received value straight to it.
 */
package kz.velreno.management.employee

import io.reactivex.functions.Consumer

class ActionConsumer<T : Any?>(private val action: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        action(t)
    }
}
