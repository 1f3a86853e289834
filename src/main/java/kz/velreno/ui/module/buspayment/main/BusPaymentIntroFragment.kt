package kz.velreno.ui.module.buspayment.main

import kz.velreno.R
import kz.velreno.binding.ViewBusPaymentIntroBinding
import kz.velreno.ui.module.buspayment.BaseBusPaymentFragment

/**
 * The bus home of a city without the live map: the payment menu under a toolbar.
 */
class BusPaymentIntroFragment : BaseBusPaymentFragment<ViewBusPaymentIntroBinding, BusPaymentIntroPresenter>() {

    override val layoutId: Int = R.layout.view_bus_payment_intro

    override fun createPresenter(): BusPaymentIntroPresenter = getBusInjector().getBusMenuComponent()
}
