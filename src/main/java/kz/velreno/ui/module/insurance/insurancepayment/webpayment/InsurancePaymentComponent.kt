package kz.velreno.ui.module.insurance.insurancepayment.webpayment

import dagger.Component
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule

@Component(
    dependencies = [ActivityComponent::class],
    modules = [ActivityModule::class, ResultHandlerProvider::class]
)
/**
 * Injects the activity and its view model, and also serves as the activity's ActivityComponent.
 */
interface InsurancePaymentComponent: ActivityComponent {
    fun attachActivity(insurancePaymentActivity: InsurancePaymentActivity)
    fun attachViewModel(insurancePaymentViewModel: InsurancePaymentViewModel)
}
