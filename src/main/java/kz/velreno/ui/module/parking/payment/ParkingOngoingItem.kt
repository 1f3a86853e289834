/*
 * Binds the ongoing-parking layout to the parking reservation presenter taken from the parking
 * component, on top of the shared parking fragment base.
 */
package kz.velreno.ui.module.parking.payment

import kz.velreno.R
import kz.velreno.binding.ViewParkingOngoingBinding
import kz.velreno.ui.module.parking.common.ParkingBaseFragment

class ParkingOngoingItem : ParkingBaseFragment<ViewParkingOngoingBinding, ParkingReservationPresenter>() {

    override val layoutId = R.layout.view_parking_ongoing

    override fun createPresenter() = parkingComponent.parkingReservationPresenter

}
