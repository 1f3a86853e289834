/*
 * Pairs a duration count with its length in minutes and a string resource naming its unit.
 */
package kz.velreno.data.entity.parking

import androidx.annotation.Keep
import androidx.annotation.StringRes

@Keep
data class ParkingDuration(
    val duration: Int,
    val durationMinutes: Int,
    @StringRes
    val unitNameRes: Int
)
