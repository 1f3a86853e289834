/*
 * Supplies the premiere payment layout with its confirmation binding and takes PaymentViewModel
 * from kairatComponent through the base fragment's createPresenter hook.
 */
package kz.velreno.ui.module.premiere.kairat.payment

import kz.velreno.R
import kz.velreno.binding.ConfirmationBinding
import kz.velreno.ui.module.premiere.kairat.base.BaseKairatFragment

class PaymentFragment : BaseKairatFragment<ConfirmationBinding, PaymentViewModel>() {

    override val layoutId: Int = R.layout.view_premiere_payment

    override fun createPresenter() = kairatComponent.paymentViewModel()
}
