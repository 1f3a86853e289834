package kz.velreno.ui.module.insurance

import kz.velreno.ui.module.insurance.form.InsuranceFormPresenter
import kz.velreno.ui.module.insurance.list.InsuranceListViewModel
import kz.velreno.ui.module.insurance.navigation.InsuranceHomeViewModel
import kz.velreno.ui.module.insurance.payment.PaymentViewModel
import kz.velreno.ui.module.insurance.policy.PolicyDetailsViewModel
import kz.velreno.ui.module.insurance.policy.PolicyListViewModel

/**
 * Insurance fragments read these through BaseInsuranceFragment.injector. Each property is supplied
 * by InsuranceInjector, which extends this interface.
 */
interface InsuranceComponents {

    val policiesComponent: PolicyListViewModel

    val paymentComponent: PaymentViewModel

    val listComponent: InsuranceListViewModel

    val homeComponent: InsuranceHomeViewModel

    val formComponent: InsuranceFormPresenter

    val policyDetailsComponent: PolicyDetailsViewModel

}
