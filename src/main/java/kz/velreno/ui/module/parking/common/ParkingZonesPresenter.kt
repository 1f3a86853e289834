/*
 * Runs a repeating timer that, on each tick, calls onActionClick on every entry not yet finished,
 * then stops and restarts itself to arm the next tick. A null list starts nothing; stopTimer stops
 * the timer and drops it.
 */
package kz.velreno.ui.module.parking.common

import kz.velreno.util.RepeatingTimer
import kz.velreno.ui.module.parking.timer.ParkingReservationTimer

class ParkingZonesPresenter {
    private var timer: RepeatingTimer? = null
    private var zones: List<ParkingReservationTimer>? = null
    fun startZonePolling(zones: List<ParkingReservationTimer>?) {
        if (zones == null) return

        timer = RepeatingTimer(1000L, intervalMillis = 0L) {
            this.zones = zones
            this.zones?.let { listItems ->
                for (item in listItems) {
                    if (item.isFinished)
                        continue
                    item.onActionClick()
                }
            }
            timer?.stop()
            timer?.start()
        }
        timer?.start()
    }

    fun stopTimer() {
        timer?.stop()
        timer = null
    }
}
