package kz.velreno.ui.module.insurance.insurancepayment.webpayment

import dagger.Component
import kz.velreno.di.component.AppComponent
import kz.velreno.di.providers.ActivityModule

@Component(
    dependencies = [AppComponent::class],
    modules = [ActivityModule::class, ResultHandlerProvider::class]
)
/**
 * Injects the activity and its view model, and also serves as the activity's AppComponent.
 */
interface InsurancePaymentComponent: AppComponent {
    fun attachActivity(insurancePaymentActivity: InsurancePaymentActivity)
    fun attachViewModel(insurancePaymentViewModel: InsurancePaymentViewModel)
}
