/*
 * The amount-entry step of the gas payment flow shows a fixed layout and reuses the presenter held
 * by `baseController` instead of creating its own.
 */
package kz.velreno.ui.module.gaspayment.presenter

import kz.velreno.R
import kz.velreno.binding.AbstractGasInputBinding
import kz.velreno.ui.module.gaspayment.view.GasPaymentBaseScreen

class SubmitByAmountFragment : GasPaymentBaseScreen<AbstractGasInputBinding, GasPaymentPresenter>() {
    override val layoutId: Int get() = R.layout.view_gas_payment_submit_by_amount

    override fun createPresenter(): GasPaymentPresenter = baseController!!.getPresenter() as GasPaymentPresenter
}
