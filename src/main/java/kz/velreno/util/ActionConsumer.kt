/*
 * Adapts a Kotlin lambda to an RxJava Consumer by forwarding each item.
 */
package kz.velreno.util

import io.reactivex.functions.Consumer

internal class ActionConsumer<T>(
        private val action: (T) -> Unit
) : Consumer<T> {
    override fun accept(item: T) {
        action(item)
    }
}
