/*
 * Fragment that inflates view_bilim_payment_history and gets its PaymentHistoryViewModel from
 * bilimHost.paymentHistoryViewModel() instead of constructing one.
 */
package kz.velreno.ui.module.bilim.history

import kz.velreno.R
import kz.velreno.binding.ViewBilimPaymentHistoryBinding
import kz.velreno.ui.module.bilim.base.BilimBaseFragment

class PaymentHistoryFragment : BilimBaseFragment<ViewBilimPaymentHistoryBinding, PaymentHistoryViewModel>() {

    override val layoutId = R.layout.view_bilim_payment_history

    override fun createPresenter() = bilimHost.paymentHistoryViewModel()

}
