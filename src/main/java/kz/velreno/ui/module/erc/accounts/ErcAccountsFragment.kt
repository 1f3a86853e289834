/*
 * Shows the accounts list with view_erc_accounts, taking its presenter from the ERC component's
 * accountsInjector factory.
 */
package kz.velreno.ui.module.erc.accounts

import kz.velreno.R
import kz.velreno.binding.ErcCoordinatorBinding
import kz.velreno.ui.module.erc.common.ErcBaseFragment

class ErcAccountsFragment : ErcBaseFragment<ErcCoordinatorBinding, ErcAccountsViewModel>() {

    override val layoutId: Int = R.layout.view_erc_accounts

    override fun createPresenter() = ercComponent.accountsInjector()
}
