/*
 * The liters-entry step shows its own layout and shares the `GasPaymentPresenter` already held by
 * `baseController`, so both entry steps work on one presenter.
 */
package kz.velreno.ui.module.gaspayment.presenter

import kz.velreno.R
import kz.velreno.binding.GasPaymentBinding
import kz.velreno.ui.module.gaspayment.view.GasPaymentBaseScreen

class SubmitByLitersFragment : GasPaymentBaseScreen<GasPaymentBinding, GasPaymentPresenter>() {
    override val layoutId: Int get() = R.layout.view_gas_payment_submit_by_liters
    override fun createPresenter(): GasPaymentPresenter = baseController!!.getPresenter() as GasPaymentPresenter
}
