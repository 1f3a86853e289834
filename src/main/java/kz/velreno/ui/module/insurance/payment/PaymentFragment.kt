/*
 * Binds the insurance payment layout and InsuranceBinding to the PaymentViewModel supplied by the
 * injector, via the insurance fragment base.
 */
package kz.velreno.ui.module.insurance.payment

import kz.velreno.R
import kz.velreno.binding.InsuranceBinding
import kz.velreno.ui.module.insurance.base.BaseInsuranceFragment

class PaymentFragment : BaseInsuranceFragment<InsuranceBinding, PaymentViewModel>() {
    override fun createPresenter() = injector.paymentViewModel
    override val layoutId: Int = R.layout.view_insurance_payment
}
