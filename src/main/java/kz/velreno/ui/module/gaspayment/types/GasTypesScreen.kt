/*
 * Screen for the fuel-type list that names its layout and takes its GasTypesPresenter from the gas
 * payment injector's types component.
 */
package kz.velreno.ui.module.gaspayment.types

import kz.velreno.R
import kz.velreno.binding.ViewGasPaymentGasTypesBinding
import kz.velreno.ui.module.gaspayment.view.GasPaymentBaseScreen

class GasTypesScreen : GasPaymentBaseScreen<ViewGasPaymentGasTypesBinding, GasTypesPresenter>() {
    override val layoutId: Int = R.layout.view_gas_payment_gas_types

    override fun createPresenter(): GasTypesPresenter = gasPaymentInjector.typesComponent()
}
