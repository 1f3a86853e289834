/*
 * Binds the invoices layout to the presenter from the ERC component's invoices injector, through
 * the shared base fragment.
 */
package kz.velreno.ui.module.erc.invoices

import kz.velreno.R
import kz.velreno.binding.ErcBinding
import kz.velreno.ui.module.erc.common.ErcBaseFragment

class ErcInvoicesFragment : ErcBaseFragment<ErcBinding, ErcInvoicesViewModel>() {
    override val layoutId = R.layout.view_erc_invoices
    override fun createPresenter() = ercComponent.invoicesInjector()
}
