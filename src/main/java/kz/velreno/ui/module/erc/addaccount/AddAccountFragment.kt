package kz.velreno.ui.module.erc.addaccount

import kz.velreno.R
import kz.velreno.binding.ErcFormBinding2
import kz.velreno.ui.module.erc.common.ErcBaseFragment

class AddAccountFragment : ErcBaseFragment<ErcFormBinding2, AddAccountViewModel>() {

    override val layoutId: Int = R.layout.view_erc_add_account


    override fun createPresenter(): AddAccountViewModel {
        // The ercComponent getter casts the hosting activity to ErcActivity, so this screen only
        // works inside ErcActivity.
        return ercComponent.addAccountInjector()
    }
}
