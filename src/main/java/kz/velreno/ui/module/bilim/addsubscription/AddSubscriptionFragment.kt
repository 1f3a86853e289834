/*
 * Shows the add-subscription form in the view_bilim_add_subscription layout and takes its view
 * model from the bilim host's factory.
 */
package kz.velreno.ui.module.bilim.addsubscription

import kz.velreno.R
import kz.velreno.binding.FieldsFormBinding
import kz.velreno.ui.module.bilim.base.BilimBaseFragment

class AddSubscriptionFragment : BilimBaseFragment<FieldsFormBinding, AddSubscriptionViewModel>() {

    override val layoutId = R.layout.view_bilim_add_subscription

    override fun createPresenter() = bilimHost.addSubscriptionViewModel()
}
