package kz.velreno.ui.module.erc.invoicedetail

import kz.velreno.R
import kz.velreno.binding.AbstractErcCoordinatorBinding
import kz.velreno.ui.module.erc.common.ErcBaseFragment

class InvoiceDetailFragment :
    ErcBaseFragment<AbstractErcCoordinatorBinding, InvoiceDetailViewModel>() {
  override val layoutId: Int = R.layout.view_erc_invoice_detail

  /**
   * The view model comes from the ERC component returned by ercComponent.
   */
  override fun createPresenter(): InvoiceDetailViewModel = ercComponent.invoiceDetailInjector()
}
