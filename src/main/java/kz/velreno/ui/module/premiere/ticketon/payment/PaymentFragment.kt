/*
 * Supplies BaseTicketonFragment with the premiere payment layout and a PaymentPresenter taken from
 * its injected component, typed to the confirmation binding.
 */
package kz.velreno.ui.module.premiere.ticketon.payment

import kz.velreno.R
import kz.velreno.binding.ConfirmationBinding
import kz.velreno.ui.module.premiere.ticketon.base.BaseTicketonFragment

internal class PaymentFragment : BaseTicketonFragment<ConfirmationBinding, PaymentPresenter>() {

  override val layoutId = R.layout.view_premiere_payment

  override fun createPresenter() = component.getPaymentPresenter()
}
