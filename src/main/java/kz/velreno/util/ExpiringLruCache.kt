/*
 * In-memory map cache where each entry expires a fixed time after insertion. When maxSize is
 * positive, the entry read least recently is evicted once the map is full, before a new put. A get
 * hit refreshes the entry's access time, and an expired entry is removed when it is read.
 */
package kz.velreno.util

import kz.velreno.common.extensions.millisToNanos

class ExpiringLruCache<K : Any, out V : Any>(ttlMillis: Long, private val maxSize: Int = -1) {

    private val entries = if (maxSize > 0) HashMap<K, CacheEntry<V>>(maxSize) else HashMap<K, CacheEntry<V>>()

    private val ttlNanos = millisToNanos(ttlMillis)

    fun clear() = entries.clear()

    operator fun get(key: K): V? {
        return entries[key]?.let {
            val now = System.nanoTime()
            // Age is measured from creation, not from last access, so reads never extend an
            // entry's life; comparing a difference of nanoTime values stays correct if the clock
            // wraps.
            if (now - it.createdNanos < ttlNanos) {
                it.touch()
                return it.value
            } else {
                entries.remove(key)
                return null
            }
        }
    }

    fun put(key: K, value: @UnsafeVariance V) {
        if (maxSize > 0 && entries.size >= maxSize) {
            evictOldest()
        }
        entries[key] = CacheEntry(value)
    }

    /**
     * A linear scan removes the entry with the smallest lastAccessNanos, whether or not it has
     * expired.
     */
    private fun evictOldest() {
        var oldest: MutableMap.MutableEntry<K, CacheEntry<V>>? = null
        for (e in entries.entries) {
            val entry = e.value
            if (oldest == null || entry.lastAccessNanos < oldest.value.lastAccessNanos) {
                oldest = e
            }
        }
        if (oldest != null) {
            entries.remove(oldest.key)
        }
    }
}
