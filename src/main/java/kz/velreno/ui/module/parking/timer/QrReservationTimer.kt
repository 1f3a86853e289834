/*
 * Counts down the phases of a QR parking reservation: the barrier-open window, free time and extra
 * time. Each remaining-time method rebuilds the used time from the server snapshot plus the local
 * time passed since creationTimeMs. The results therefore change on every call, and the view has
 * to poll them.
 */
package kz.velreno.ui.module.parking.timer

import kz.velreno.R
import kz.velreno.common.extensions.millisToHours
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.parking.ParkingReservation

class QrReservationTimer(
    reservation: ParkingReservation,
    private val onFinished: Runnable,
    private val resources: StringProvider
) : ParkingReservationTimer(reservation) {

    override val title get() = resources.getString(R.string.label_qr_parking)

    private fun getBarrierRemainingMillis(): Long {

        // Example: serverTime minus startDate is 10 minutes and 2 minutes have passed locally
        // since creationTimeMs, so 12 minutes are used; with a 15-minute barrier window, 3 minutes
        // remain.
        val elapsedMs = System.currentTimeMillis() - reservation.creationTimeMs

        val usedMillis = reservation.serverTime.toEpochMilli() - reservation.startDate.toEpochMilli() + elapsedMs

        return reservation.barrierOpenDuration.toMillis() - usedMillis
    }

    override fun onActionClick() {

        // Ends the session only when it is paid, outside extra time and not already finished;
        // otherwise it just refreshes bound views.
        if (isPaid && !hasExtraTime() && !isFinished) finish() else notifyChange()
    }

    fun getUsedTimeMillis(): Long {

        val elapsedMs = System.currentTimeMillis() - reservation.creationTimeMs

        return reservation.serverTime.toEpochMilli() - reservation.startDate.toEpochMilli() + elapsedMs
    }

    fun getMinPrice(): Money {

        val elapsedMs = System.currentTimeMillis() - reservation.creationTimeMs

        // Charges one hour more than millisToHours reports; if it returns 2, the price is
        // multiplied by 3.
        val hours = millisToHours(reservation.serverTime.toEpochMilli() - reservation.startDate.toEpochMilli() + elapsedMs)

        return reservation.price.times(hours + 1)
    }

    fun getExtraTimeRemainingMillis(): Long {

        // Without an end date there is no extra-time phase, so 0 is returned and hasExtraTime is
        // false.
        val source = reservation.endDate?.toEpochMilli() ?: return 0L

        val elapsedMs = System.currentTimeMillis() - reservation.creationTimeMs

        val usedMillis = reservation.serverTime.toEpochMilli() - source + elapsedMs

        return reservation.extraTimeDuration!!.toMillis() - usedMillis
    }

    fun getFreeTimeRemainingMillis(): Long {

        val elapsedMs = System.currentTimeMillis() - reservation.creationTimeMs

        val usedMillis = reservation.serverTime.toEpochMilli() - reservation.startDate.toEpochMilli() + elapsedMs

        return reservation.freeTimeDuration!!.toMillis() - usedMillis
    }

    fun canFinish(): Boolean {

        return !hasFreeTime() && !hasExtraTime() && !isFinished
    }

    fun hasExtraTime() = getExtraTimeRemainingMillis() > 0L

    fun hasFreeTime() = getFreeTimeRemainingMillis() > 0L

    fun isBarrierOpen() = getBarrierRemainingMillis() > 0L

    fun finish() {

        setFinished(true)

        onFinished.run()
    }
}
