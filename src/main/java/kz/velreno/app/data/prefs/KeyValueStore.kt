/*
 * Declares a typed key-value store: each put method writes one value under a key and returns the
 * store so writes can be chained, and each get method reads one back. Reads fall back to a
 * default, an empty list or null when nothing usable is stored.
 */
package kz.velreno.app.data.prefs

import kz.velreno.data.entity.core.Money
import org.threeten.bp.Instant

interface KeyValueStore {

    fun removeItem(key: String, commit: Boolean = false): KeyValueStore
    fun getLong(key: String, defaultValue: Long = 0): Long
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean
    fun putInt(key: String, value: Int?, commit: Boolean = false): KeyValueStore
    /**
     * The generic object methods take only non-null types T, though the value passed in may be
     * null.
     */
    fun <T : Any> putObject(key: String, value: T?, commit: Boolean = false): KeyValueStore
    fun putString(key: String, value: String?, commit: Boolean = false): KeyValueStore
    fun putBoolean(key: String, value: Boolean, commit: Boolean = false): KeyValueStore
    fun getInt(key: String, defaultValue: Int = 0): Int
    fun getStringList(key: String): List<String>
    fun getInstant(key: String): Instant?
    fun putLong(key: String, value: Long, commit: Boolean = false): KeyValueStore
    fun putStringList(key: String, list: List<String>, commit: Boolean = false): KeyValueStore
    /**
     * Unlike the other getters, getMoney has no default argument, so every caller must supply the
     * fallback Money.
     */
    fun getMoney(key: String, defaultValue: Money): Money
    fun getString(key: String, defaultValue: String? = null): String?
    fun putInstant(key: String, value: Instant?, commit: Boolean = false): KeyValueStore
    fun <T : Any> getObject(key: String, type: Class<T>): T?
    fun putMoney(key: String, value: Money?, commit: Boolean = false): KeyValueStore
}
