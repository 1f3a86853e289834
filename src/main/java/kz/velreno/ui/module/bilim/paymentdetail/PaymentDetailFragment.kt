/*
 * Shows the Bilim payment detail layout, using the detail view model that bilimHost supplies as
 * its presenter.
 */
package kz.velreno.ui.module.bilim.paymentdetail

import kz.velreno.R
import kz.velreno.binding.ViewBilimPaymentDetailBinding
import kz.velreno.ui.module.bilim.base.BilimBaseFragment

class PaymentDetailFragment() : BilimBaseFragment<ViewBilimPaymentDetailBinding, PaymentDetailViewModel>() {

	override val layoutId = R.layout.view_bilim_payment_detail

	override fun createPresenter(): PaymentDetailViewModel = bilimHost.paymentDetailViewModel()

}
