/*
 * Dagger module exposing the payment activity as the PaymentResultHandler injected into its view
 * model.
 */
package kz.velreno.ui.module.insurance.insurancepayment.webpayment

import dagger.Module
import dagger.Provides

@Module
class ResultHandlerProvider(private val activity: InsurancePaymentActivity) {
    @Provides
    fun getResultHandler(): PaymentResultHandler {
        return activity
    }
}
