/*
 * Counts down the free time of a SMART parking reservation by subtracting the local time elapsed
 * since creation from the server-supplied freeTimeLeft; a missing value counts as zero.
 */
package kz.velreno.ui.module.parking.timer

import org.threeten.bp.Duration

import kz.velreno.R
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.parking.ParkingReservation

class SmartReservationTimer(
    reservation: ParkingReservation,
    private val onFinished: Runnable,
    private val resources: StringProvider
) : ParkingReservationTimer(reservation) {

    override val title get() = resources.getString(R.string.label_smart_parking)

    private fun getRemainingFreeTime(): Duration {

        val elapsedMs = System.currentTimeMillis() - reservation.creationTimeMs

        return reservation.freeTimeLeft?.minusMillis(elapsedMs) ?: Duration.ZERO
    }

    override fun onActionClick() {

        if (getRemainingFreeTime().getSeconds() < 1L) finish() else notifyChange()
    }

    fun getMinutesLeft(): Duration {

        val value = getRemainingFreeTime().toMinutes()
        // Any truncated result of zero shows as 1 minute; for example, 40 seconds left gives
        // toMinutes 0, which is displayed as 1 minute.
        val minutes = if (value == 0L) 1L else value

        return Duration.ofMinutes(minutes)
    }

    fun hasFreeTimeLeft(): Boolean {

        return reservation.freeTimeLeft?.let { it > Duration.ZERO } ?: false
    }

    fun finish() {

        // Checks the stored freeTimeLeft, not the elapsed-adjusted value, and finishes only once.
        if (hasFreeTimeLeft() && !isFinished) {

            setFinished(true)

            onFinished.run()
        }
    }
}
