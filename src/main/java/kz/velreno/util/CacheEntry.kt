/*
 * Cache record holding a value with its creation and last-access times from System.nanoTime; touch
 * updates only the access time.
 */
package kz.velreno.util

internal class CacheEntry<out V : Any>(
    val value: V,
    val createdNanos: Long = System.nanoTime(),
    lastAccessNanos: Long = System.nanoTime()
) {

    var lastAccessNanos = lastAccessNanos
        private set

    fun touch() {
        lastAccessNanos = System.nanoTime()
    }
}
