/*
 * Connects the view_parking_payment layout to the parking payment presenter supplied by
 * parkingComponent.
 */
package kz.velreno.ui.module.parking.payment2

import kz.velreno.R
import kz.velreno.binding.ViewParkingPaymentBinding
import kz.velreno.ui.module.parking.common.ParkingBaseFragment

class ParkingPaymentFragment : ParkingBaseFragment<ViewParkingPaymentBinding, ParkingPaymentPresenter>() {
    override val layoutId = R.layout.view_parking_payment
    override fun createPresenter() = parkingComponent.parkingPaymentPresenter
}
