package kz.velreno.ui.module.parking.payment

import kz.velreno.R
import kz.velreno.binding.ParkingBinding5
import kz.velreno.ui.module.parking.common.ParkingBaseFragment

class ParkingOngoingItem : ParkingBaseFragment<ParkingBinding5, ParkingReservationPresenter>() {

    override val layoutId = R.layout.view_parking_ongoing

    /**
     * The presenter is obtained from parkingComponent instead of being constructed here.
     */
    override fun createPresenter() = parkingComponent.ongoingComponent

}
