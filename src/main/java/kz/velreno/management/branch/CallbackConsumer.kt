/*
 * Adapts a Kotlin lambda to an RxJava Consumer, passing each value straight through.
 */
package kz.velreno.management.branch

import io.reactivex.functions.Consumer

internal class CallbackConsumer(private val callback: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(result: Any?) {
        callback(result)
    }
}
