/*
 * Top-level binding functions forward a listener, a loading flag and a reservation timer to a
 * ParkingQrReservationView, so that binding code can drive the view without knowing its setters.
 */
@file:JvmName("ParkingQrReservationViewBindings")

package kz.velreno.ui.module.parking.common.widget

import kz.velreno.ui.module.parking.timer.ParkingReservationTimer
import kz.velreno.ui.module.parking.timer.QrReservationTimer

fun bindDelegate(
    parkingQrReservationView: ParkingQrReservationView,
    delegate: ParkingQrReservationView.Listener
) {
    parkingQrReservationView.delegate = delegate
}

fun bindLoading(
    parkingQrReservationView: ParkingQrReservationView,
    loading: Boolean
) {
    parkingQrReservationView.setLoading(loading)
}

fun bindUiModel(
    parkingQrReservationView: ParkingQrReservationView,
    parkingReservationUiModel: ParkingReservationTimer
) {
    // Only a QrReservationTimer reaches the view; any other timer subtype leaves its current
    // content unchanged.
    if (parkingReservationUiModel is QrReservationTimer) {
        parkingQrReservationView.setUiModel(parkingReservationUiModel)
    }
}
