/*
 * Submits one fixed object to DebouncedAction on each trigger call.
 */
package kz.velreno.util

class ThrottledTrigger(
    periodMillis: Int,
    action: () -> Unit
) : DebouncedAction<Any>(
    periodMillis,
    { action() }
) {

    private val lock = Any()

    fun trigger() = submit(lock)
}
