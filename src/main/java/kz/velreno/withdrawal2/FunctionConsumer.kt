package kz.velreno.withdrawal2

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to an Rx Consumer
internal class FunctionConsumer(
    private val fn: (Any) -> Unit
) : Consumer<Any> {
    /**
     * Each emitted value goes to fn unchanged; anything fn throws propagates.
     */
    override fun accept(t: Any) {
        fn(t)
    }
}
