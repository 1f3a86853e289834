/*
 * Wraps a nullable value, with null checks and destructuring support.
 */
package kz.velreno.util

class ValueHolder<T>(val value: T) {

    fun isNull() = value == null

    fun isNotNull() = value != null

    operator fun component1(): T = value
}
