/*
 * Lists the insurance screens' view models and form presenter as read-only properties.
 * InsuranceInjector extends this interface, so each fragment gets these objects through the
 * activity's injector.
 */
package kz.velreno.ui.module.insurance

import kz.velreno.ui.module.insurance.form.InsuranceFormPresenter
import kz.velreno.ui.module.insurance.list.InsuranceListViewModel
import kz.velreno.ui.module.insurance.navigation.InsuranceHomeViewModel
import kz.velreno.ui.module.insurance.payment.PaymentViewModel
import kz.velreno.ui.module.insurance.policy.PolicyDetailsViewModel
import kz.velreno.ui.module.insurance.policy.PolicyListViewModel

interface InsuranceComponents {

    val policyListViewModel: PolicyListViewModel

    val paymentViewModel: PaymentViewModel

    val insuranceListViewModel: InsuranceListViewModel

    val insuranceHomeViewModel: InsuranceHomeViewModel

    val insuranceFormPresenter: InsuranceFormPresenter

    val policyDetailsViewModel: PolicyDetailsViewModel

}
