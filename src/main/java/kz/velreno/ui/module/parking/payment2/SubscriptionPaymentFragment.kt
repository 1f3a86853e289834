/*
 * Connects the view_parking_subscription_payment layout to the subscription payment presenter
 * supplied by parkingComponent.
 */
package kz.velreno.ui.module.parking.payment2

import kz.velreno.R
import kz.velreno.binding.ViewParkingSubscriptionPaymentBinding
import kz.velreno.ui.module.parking.common.ParkingBaseFragment

class SubscriptionPaymentFragment : ParkingBaseFragment<ViewParkingSubscriptionPaymentBinding, SubscriptionPaymentPresenter>() {
    override val layoutId = R.layout.view_parking_subscription_payment
    override fun createPresenter() = parkingComponent.subscriptionPaymentPresenter

}
