@file:JvmName("ParkingUtilsKt")

package kz.velreno.ui.module.parking.common

import java.util.Locale
import kz.velreno.R

val vehicleIcons = mapOf(
    "car" to R.drawable.ic_car_sideview,
    "motorcycle" to R.drawable.ic_motorcycle
)

/**
 * Formats milliseconds as H:MM:SS, or as MM:SS when there are no full hours.
 */
fun formatDuration(duration: Long?): String? {
    // Example: 3725000 ms gives 1:02:05, while 65000 ms has no full hour and gives 01:05.
    if (duration == null) return null
    val sec = duration / 1000 % 60
    val min = duration / (1000 * 60) % 60
    val hours = duration / (1000 * 60 * 60)
    return if (hours != 0L) String.format(Locale.getDefault(), "%d:%02d:%02d", hours, min, sec)
    else String.format(Locale.getDefault(), "%02d:%02d", min, sec)
}
