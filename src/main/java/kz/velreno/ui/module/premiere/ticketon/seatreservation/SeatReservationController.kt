/*
 * Ticketon fragment that inflates the seat reservation layout and takes its
 * SeatReservationViewModel from the component as presenter.
 */
package kz.velreno.ui.module.premiere.ticketon.seatreservation

import kz.velreno.R
import kz.velreno.binding.AppBarScreenBinding
import kz.velreno.ui.module.premiere.ticketon.base.BaseTicketonFragment

class SeatReservationController : BaseTicketonFragment<AppBarScreenBinding, SeatReservationViewModel>() {

    override val layoutId = R.layout.view_premiere_seat_reservation

    override fun createPresenter() = component.getSeatReservationViewModel()

}
