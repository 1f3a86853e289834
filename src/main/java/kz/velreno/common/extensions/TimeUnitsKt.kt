/*
 * Converts between hours, minutes, milliseconds and nanoseconds. Multiplying by Long literals
 * widens Int inputs before they can overflow, and conversions to larger units truncate, so 119999
 * ms gives 1 minute.
 */
package kz.velreno.common.extensions

fun hoursToMillis(hours: Int) = hours * 60L * 60L * 1000L

fun minutesToMillis(minutes: Int) = minutes * 60L * 1000L

fun millisToMinutes(millis: Long) = (millis / 60 / 1000).toInt()

fun millisToHours(millis: Long) = millisToMinutes(millis) / 60

fun millisToNanos(millis: Long) = millis * 1_000_000L

fun nanosToMinutes(nanos: Long) = (nanos / 1_000_000_000 / 60).toInt()
