/*
 * Shows the Bilim payment form layout, using the payment view model that bilimHost supplies as its
 * presenter.
 */
package kz.velreno.ui.module.bilim.payment

import kz.velreno.R
import kz.velreno.binding.ViewBilimPaymentFormBinding
import kz.velreno.ui.module.bilim.base.BilimBaseFragment

class PaymentFormFragment() : BilimBaseFragment<ViewBilimPaymentFormBinding, BilimPaymentViewModel>() {

	override val layoutId = R.layout.view_bilim_payment_form

	override fun createPresenter(): BilimPaymentViewModel = bilimHost.paymentFormViewModel()

}
