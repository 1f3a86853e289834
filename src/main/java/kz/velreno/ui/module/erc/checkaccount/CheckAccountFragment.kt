/*
 * Hosts the check-account screen, inflating its layout and taking its view model from the injector
 * of the enclosing ERC activity.
 */
package kz.velreno.ui.module.erc.checkaccount

import kz.velreno.R
import kz.velreno.binding.ViewErcCheckAccountBinding
import kz.velreno.ui.module.erc.common.ErcBaseFragment

class CheckAccountFragment : ErcBaseFragment<ViewErcCheckAccountBinding, CheckAccountViewModel>() {

    override val layoutId: Int = R.layout.view_erc_check_account


    override fun createPresenter(): CheckAccountViewModel {
        return ercComponent.checkAccountInjector()
    }
}
