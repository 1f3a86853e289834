/*
 * Screen for the pump list that names its layout and takes its GasPumpsPresenter from the gas
 * payment injector's pumps component.
 */
package kz.velreno.ui.module.gaspayment.pumps

import kz.velreno.R
import kz.velreno.binding.ViewGasPaymentPumpsBinding
import kz.velreno.ui.module.gaspayment.view.GasPaymentBaseScreen

class GasPumpsScreen : GasPaymentBaseScreen<ViewGasPaymentPumpsBinding, GasPumpsPresenter>() {
    override val layoutId: Int = R.layout.view_gas_payment_pumps

    override fun createPresenter(): GasPumpsPresenter {
        return gasPaymentInjector.pumpsComponent()
    }
}
