/*
 * Ties the view_bilim_providers layout and its binding to a providers view model, which the
 * fragment takes from bilimHost instead of building itself.
 */
package kz.velreno.ui.module.bilim.providers

import kz.velreno.R
import kz.velreno.binding.ViewBilimProvidersBinding
import kz.velreno.ui.module.bilim.base.BilimBaseFragment

class ProvidersFragment : BilimBaseFragment<ViewBilimProvidersBinding, ProvidersViewModel>() {

    override val layoutId = R.layout.view_bilim_providers

    override fun createPresenter() = bilimHost.providersViewModel()

}
