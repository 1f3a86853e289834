/*
 * Declares the analytics events for the insurance payment flow.
 */
package kz.velreno.analytics.insurance

interface InsuranceEvents {

    fun logInitPayment()

    fun logProviderSelected(providerId: Long)

    fun logConfirmPayment()

}
