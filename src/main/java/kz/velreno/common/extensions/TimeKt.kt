/*
 * Multiplying by a Long avoids Int overflow; 3 gives 3000000.
 */
@file:JvmName("TimeKt")

package kz.velreno.common.extensions

fun Int.secondsToMicros(): Long {
    return this * 1000000L
}
