package kz.velreno.util

/**
 * Equality that takes null on either side: two nulls are equal, a null and a value are not.
 */
infix fun Any?.safeEquals(other: Any?): Boolean = this == other
