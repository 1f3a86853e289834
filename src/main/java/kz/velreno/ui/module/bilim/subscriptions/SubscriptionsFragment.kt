/*
 * Ties the view_bilim_subscriptions layout, through a ReloadBinding, to a subscriptions view model
 * taken from bilimHost.
 */
package kz.velreno.ui.module.bilim.subscriptions

import kz.velreno.R
import kz.velreno.binding.ReloadBinding
import kz.velreno.ui.module.bilim.base.BilimBaseFragment

class SubscriptionsFragment : BilimBaseFragment<ReloadBinding, SubscriptionsViewModel>() {

    override val layoutId = R.layout.view_bilim_subscriptions

    override fun createPresenter() = bilimHost.subscriptionsViewModel()

}
