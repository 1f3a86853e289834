/*
 * Top-level binding functions forward a delegate, a loading flag and a reservation timer to a
 * ParkingSmartReservationView.
 */
@file:JvmName("ParkingSmartReservationViewBindings")

package kz.velreno.ui.module.parking.common.widget

import kz.velreno.ui.module.parking.timer.ParkingReservationTimer
import kz.velreno.ui.module.parking.timer.SmartReservationTimer

fun bindDelegate(
    parkingSmartReservationView: ParkingSmartReservationView,
    delegate: ParkingSmartReservationView.ParkingSmartReservationDelegate
) {
    parkingSmartReservationView.delegate = delegate
}

fun bindLoading(
    parkingSmartReservationView: ParkingSmartReservationView,
    loading: Boolean
) {
    parkingSmartReservationView.setLoading(loading)
}

fun bindUiModel(
    parkingSmartReservationView: ParkingSmartReservationView,
    parkingReservationUiModel: ParkingReservationTimer
) {
    // The view is updated only for a SmartReservationTimer; any other timer subtype is ignored,
    // and the view keeps its previous model and content.
    if (parkingReservationUiModel is SmartReservationTimer) {
        parkingSmartReservationView.setUiModel(parkingReservationUiModel)
    }
}
