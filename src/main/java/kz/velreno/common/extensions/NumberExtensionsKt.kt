/*
 * Numeric helpers for whole-number tests, hex text and range clamping.
 */
package kz.velreno.common.extensions

/**
 * 2.5 leaves a remainder of 0.5, so it gives false; 3.0 gives true.
 */
fun Double.isWholeNumber() = rem(1) == 0.0

fun Int.toHexString() = Integer.toHexString(this)

fun Float.coerceIn(min: Float, max: Float): Float {
    return when {
        this < min -> min
        this > max -> max
        else -> this
    }
}

fun Int.coerceIn(min: Int, max: Int): Int {
    return when {
        this < min -> min
        this > max -> max
        else -> this
    }
}
