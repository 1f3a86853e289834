/*
 * Shows the Halyk insurance form layout, driven by the shared InsuranceFormPresenter that it takes
 * from the injector.
 */
package kz.velreno.ui.module.insurance.form

import kz.velreno.R
import kz.velreno.binding.ViewInsuranceHalykFormBinding
import kz.velreno.ui.module.insurance.base.BaseInsuranceFragment

class HalykFormFragment : BaseInsuranceFragment<ViewInsuranceHalykFormBinding, InsuranceFormPresenter>() {

    override val layoutId: Int = R.layout.view_insurance_halyk_form

    override fun createPresenter(): InsuranceFormPresenter {
        return injector.insuranceFormPresenter
    }
}
