/*
 * Runs an UNCOVERED reservation in two phases: the regular leftTime, then an extra-time phase
 * measured from leftTimeUntilFinish. Both phases subtract the local time elapsed since creation.
 * Extra-time mode begins when regular time runs out or when finish is first called, and
 * getCurrentDuration and getActiveTotalDuration switch their source at that point.
 */
package kz.velreno.ui.module.parking.timer

import org.threeten.bp.Duration

import kz.velreno.data.entity.parking.ParkingReservation

class UncoveredReservationTimer(
    reservation: ParkingReservation,
    private val onFinished: Runnable
) : ParkingReservationTimer(reservation) {

    override val title get() = reservation.zoneNumber

    private fun getCurrentLeftTime(): Duration {

        val elapsedMs = System.currentTimeMillis() - reservation.creationTimeMs

        return reservation.leftTime.minusMillis(elapsedMs)
    }

    private fun getCurrentLeftUntilFinish(): Duration {

        val elapsedMs = System.currentTimeMillis() - reservation.creationTimeMs

        return reservation.leftTimeUntilFinish.minusMillis(elapsedMs)
    }

    fun getActiveTotalDuration(): Duration? {

        return if (isExtraTimeMode()) reservation.extraTimeDuration else reservation.totalDuration
    }

    private var extraTimeStarted = false

    private fun setExtraTimeStarted(value: Boolean) {

        extraTimeStarted = value

        notifyChange()
    }

    fun isExtraTimeMode() = !hasTimeLeft() || extraTimeStarted

    override fun onActionClick() {

        if (getCurrentDuration().getSeconds() < 1L) finish() else notifyChange()
    }

    fun getCurrentDuration(): Duration {

        return if (isExtraTimeMode()) getCurrentLeftUntilFinish() else getCurrentLeftTime()
    }

    fun hasTimeLeft() = getCurrentLeftTime() > Duration.ZERO

    /**
     * While regular time is still left, the first call only switches into extra-time mode; the
     * timer is marked finished and the callback runs on a later call, once in that mode.
     */
    fun finish() {

        if (isExtraTimeMode()) {

            setFinished(true)

            onFinished.run()
        } else {

            setExtraTimeStarted(true)
        }
    }
}
