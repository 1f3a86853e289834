/*
 * Hosts the add-account screen: it inflates its own layout and takes its view model from the ERC
 * injector that the host activity owns.
 */
package kz.velreno.ui.module.erc.addaccount

import kz.velreno.R
import kz.velreno.binding.ViewErcAddAccountBinding
import kz.velreno.ui.module.erc.common.ErcBaseFragment

class AddAccountFragment : ErcBaseFragment<ViewErcAddAccountBinding, AddAccountViewModel>() {

    override val layoutId: Int = R.layout.view_erc_add_account


    override fun createPresenter(): AddAccountViewModel {
        return ercComponent.addAccountInjector()
    }
}
