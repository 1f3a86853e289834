package kz.velreno.ui.module.gaspayment.pumps

import kz.velreno.R
import kz.velreno.binding.GasPaymentBinding6
import kz.velreno.ui.module.gaspayment.view.GasPaymentBaseScreen

class GasPumpsScreen : GasPaymentBaseScreen<GasPaymentBinding6, GasPumpsPresenter>() {
    override val layoutId: Int = R.layout.view_gas_payment_pumps

    /**
     * The presenter comes from the payment router instead of being built here.
     */
    override fun createPresenter(): GasPumpsPresenter {
        return gasPaymentInjector.pumpsComponent()
    }
}
