package kz.velreno.ui.module.erc.payment

import kz.velreno.R
import kz.velreno.binding.ViewErcPaymentDetailBinding
import kz.velreno.ui.module.erc.common.ErcBaseFragment

class PaymentDetailScreen: ErcBaseFragment<ViewErcPaymentDetailBinding, PaymentDetailPresenter>() {

  /**
   * This layout has to generate ViewErcPaymentDetailBinding, the binding type declared for this screen.
   */
  override val layoutId: Int = R.layout.view_erc_payment_detail

  override fun createPresenter(): PaymentDetailPresenter = ercComponent.paymentDetailInjector()
}
