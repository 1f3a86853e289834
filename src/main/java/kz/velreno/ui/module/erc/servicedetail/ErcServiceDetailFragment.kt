/*
 * Binds the service detail layout to the presenter from the ERC component's service detail
 * injector, through the shared base fragment.
 */
package kz.velreno.ui.module.erc.servicedetail

import kz.velreno.R
import kz.velreno.binding.ErcFormBinding
import kz.velreno.ui.module.erc.common.ErcBaseFragment

class ErcServiceDetailFragment : ErcBaseFragment<ErcFormBinding, ErcServiceDetailViewModel>() {
    override val layoutId = R.layout.view_erc_service_detail
    override fun createPresenter() = ercComponent.serviceDetailInjector()
}
