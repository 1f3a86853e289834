package kz.velreno.common.util

/**
 * Runs block; an exception it throws is logged and goes no further.
 */
fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        timber.log.Timber.e(e)
    }
}
