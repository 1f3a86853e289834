/*
 * Shows Kairat seat reservation on an app bar screen, getting its view model from the Kairat
 * component.
 */
package kz.velreno.ui.module.premiere.kairat.seatreservation

import kz.velreno.R
import kz.velreno.binding.AppBarScreenBinding
import kz.velreno.ui.module.premiere.kairat.base.BaseKairatFragment

class SeatReservationFragment : BaseKairatFragment<AppBarScreenBinding, SeatReservationViewModel>() {

	override val layoutId get() = R.layout.view_premiere_seat_reservation

	override fun createPresenter() = kairatComponent.seatReservationViewModel()

}
