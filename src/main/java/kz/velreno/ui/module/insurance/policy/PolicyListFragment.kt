/*
 * Binds the policy list layout to the PolicyListViewModel from the injector, through the shared
 * insurance fragment base.
 */
package kz.velreno.ui.module.insurance.policy

import androidx.databinding.ViewDataBinding
import kz.velreno.R
import kz.velreno.ui.module.insurance.base.BaseInsuranceFragment

class PolicyListFragment : BaseInsuranceFragment<ViewDataBinding, PolicyListViewModel>() {
    override fun createPresenter() = injector.policyListViewModel
    override val layoutId: Int = R.layout.view_insurance_policy_list
}
