/*
 * Binds the insurance provider list layout to the InsuranceListViewModel taken from the injector,
 * through the shared insurance fragment base.
 */
package kz.velreno.ui.module.insurance.list

import androidx.databinding.ViewDataBinding
import kz.velreno.R
import kz.velreno.ui.module.insurance.base.BaseInsuranceFragment

class InsuranceListFragment : BaseInsuranceFragment<ViewDataBinding, InsuranceListViewModel>() {
    override fun createPresenter() = injector.insuranceListViewModel
    override val layoutId: Int = R.layout.view_insurance_list
}
