package kz.velreno.ui.module.buspayment.main

import kz.velreno.R
import kz.velreno.binding.AmountInputBinding
import kz.velreno.ui.module.buspayment.BaseBusPaymentFragment

/**
 * The payment tab of the bus map's bottom sheet: the same payment menu as the map-less home.
 */
class BusPaymentIntroMenuFragment : BaseBusPaymentFragment<AmountInputBinding, BusPaymentIntroPresenter>() {

    override val layoutId: Int = R.layout.view_bus_payment_intro_menu

    override fun createPresenter(): BusPaymentIntroPresenter = getBusInjector().getBusMenuComponent()
}
