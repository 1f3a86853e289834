/*
 * Top-level binding functions forward a delegate and a reservation timer to a
 * ParkingUncoveredReservationView. There is no loading binding, because this view has no loading
 * setter.
 */
@file:JvmName("ParkingUncoveredReservationViewBindings")

package kz.velreno.ui.module.parking.common.widget

import kz.velreno.ui.module.parking.timer.ParkingReservationTimer
import kz.velreno.ui.module.parking.timer.UncoveredReservationTimer

fun bindDelegate(
    parkingUncoveredReservationView: ParkingUncoveredReservationView,
    delegate: ParkingUncoveredReservationView.ParkingUncoveredReservationDelegate
) {
    parkingUncoveredReservationView.delegate = delegate
}

fun bindUiModel(
    parkingUncoveredReservationView: ParkingUncoveredReservationView,
    parkingReservationUiModel: ParkingReservationTimer
) {
    // Timers of other subtypes are ignored, and the view keeps its last model.
    if (parkingReservationUiModel is UncoveredReservationTimer) {
        parkingUncoveredReservationView.setUiModel(parkingReservationUiModel)
    }
}
