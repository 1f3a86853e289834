/*
 * Fragment for the insurance home screen that inflates its layout and takes its
 * InsuranceHomeViewModel presenter from the injector.
 */
package kz.velreno.ui.module.insurance.navigation

import androidx.databinding.ViewDataBinding
import kz.velreno.R
import kz.velreno.ui.module.insurance.base.BaseInsuranceFragment

class InsuranceHomeFragment: BaseInsuranceFragment<ViewDataBinding, InsuranceHomeViewModel>() {
	override val layoutId: Int = R.layout.view_insurance_home

	override fun createPresenter(): InsuranceHomeViewModel = injector.insuranceHomeViewModel

}
