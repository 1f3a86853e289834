/*
 * Wraps callbacks in a DebouncedAction or ThrottledTrigger and returns its submit or trigger
 * method as a plain function, so each returned function owns its own instance.
 */
package kz.velreno.common.extensions

import kz.velreno.util.DebouncedAction
import kz.velreno.util.ThrottledTrigger
import kz.velreno.util.ValueHolder

fun <T> ((T) -> Unit).debounce(interval: Int): (T) -> Unit {
    val action = DebouncedAction<T>(interval) { this.invoke(it) }
    return action::submit
}

fun throttle(interval: Int, fn: () -> Unit): (() -> Unit) {
    val throttledTrigger = ThrottledTrigger(interval) { fn() }
    return throttledTrigger::trigger
}

/**
 * Support null values
 */
fun <T> debounceOptional(interval: Int, fn: (T?) -> Unit): (T?) -> Unit {
    // Boxing in ValueHolder lets null arguments be submitted.
    val action = DebouncedAction<ValueHolder<T?>>(interval) { optional ->
        fn.invoke(optional.value)
    }
    return {
        action.submit(ValueHolder(it))
    }
}
