package kz.velreno.ui.module.parking.payment2

import kz.velreno.R
import kz.velreno.binding.ParkingFormBinding2
import kz.velreno.ui.module.parking.common.ParkingBaseFragment

/**
 * Hosts the subscription payment layout, backed by SubscriptionPaymentPresenter from the parking
 * component.
 */
class SubscriptionPaymentFragment : ParkingBaseFragment<ParkingFormBinding2, SubscriptionPaymentPresenter>() {
    override val layoutId = R.layout.view_parking_subscription_payment
    override fun createPresenter() = parkingComponent.subscriptionPaymentComponent

}
