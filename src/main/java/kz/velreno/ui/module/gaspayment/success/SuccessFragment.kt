/*
 * Success screen of the gas payment flow, which shows its layout and gets a `SuccessViewModel`
 * from `gasPaymentInjector` as its presenter.
 */
package kz.velreno.ui.module.gaspayment.success

import kz.velreno.R
import kz.velreno.binding.ViewGasPaymentSuccessBinding
import kz.velreno.ui.module.gaspayment.view.GasPaymentBaseScreen

class SuccessFragment : GasPaymentBaseScreen<ViewGasPaymentSuccessBinding, SuccessViewModel>() {
    override val layoutId: Int get() = R.layout.view_gas_payment_success
    override fun createPresenter(): SuccessViewModel = gasPaymentInjector.successComponent()
}
