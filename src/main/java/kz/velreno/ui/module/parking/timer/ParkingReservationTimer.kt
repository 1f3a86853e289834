/*
 * Models a live countdown over one parking reservation and exposes it to data binding. The factory
 * picks a subclass from the reservation's parking type. Each subclass supplies a title and its own
 * rule for action clicks, and all of them mark completion through setFinished.
 */
package kz.velreno.ui.module.parking.timer

import androidx.databinding.BaseObservable

import kz.velreno.R
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.parking.ParkingReservation
import kz.velreno.domain.parking.SelectionCounter

abstract class ParkingReservationTimer(val reservation: ParkingReservation) : BaseObservable() {

    companion object ReservationTimerFactory {

        /**
         * UNCOVERED and SMART get their own timers; every other type, including QR and
         * unrecognised values, gets a QrReservationTimer.
         */
        fun create(
            reservation: ParkingReservation,
            onFinishedCallback: Runnable,
            resources: StringProvider
        ): ParkingReservationTimer = when (reservation.parkingType) {

            "UNCOVERED" -> UncoveredReservationTimer(reservation, onFinishedCallback)
            "SMART" -> SmartReservationTimer(reservation, onFinishedCallback, resources)
            else -> QrReservationTimer(reservation, onFinishedCallback, resources)
        }
    }

    abstract val title: String

    abstract fun onActionClick()

    val requestState = SelectionCounter()

    /**
     * Read once at construction; isPaid returns this captured value.
     */
    private val paid = reservation.isPaid

    private var finished = false

    val isPaid get() = paid

    val isFinished get() = finished

    val isQr get() = reservation.parkingType == "QR"

    val isSmart get() = reservation.parkingType == "SMART"

    val isUncovered get() = reservation.parkingType == "UNCOVERED"

    fun getColorRes() =
        if (reservation.parkingType == "UNCOVERED") R.color.velrenoParkingBlue else R.color.velrenoParkingRed

    /**
     * notifyChange makes bound views re-read every getter, isFinished included.
     */
    fun setFinished(value: Boolean) {

        finished = value

        notifyChange()
    }
}
