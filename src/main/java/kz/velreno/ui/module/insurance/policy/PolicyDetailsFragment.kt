/*
 * Binds the policy details layout and InsuranceBinding to the PolicyDetailsViewModel from the
 * injector, through the shared insurance fragment base.
 */
package kz.velreno.ui.module.insurance.policy

import kz.velreno.R
import kz.velreno.binding.InsuranceBinding
import kz.velreno.ui.module.insurance.base.BaseInsuranceFragment

class PolicyDetailsFragment : BaseInsuranceFragment<InsuranceBinding, PolicyDetailsViewModel>() {
    override fun createPresenter() = injector.policyDetailsViewModel
    override val layoutId: Int = R.layout.view_insurance_policy_details
}
