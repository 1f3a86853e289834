package kz.velreno.ui.module.bilim.payment

import kz.velreno.R
import kz.velreno.binding.BilimListBinding2
import kz.velreno.ui.module.bilim.base.BilimBaseFragment

class PaymentFormFragment() : BilimBaseFragment<BilimListBinding2, BilimPaymentViewModel>() {

	override val layoutId = R.layout.view_bilim_payment_form

	/**
	 * Takes its view model from bilimHost and pairs it with the payment form layout.
	 */
	override fun createPresenter(): BilimPaymentViewModel = bilimHost.paymentFormViewModel()

}
