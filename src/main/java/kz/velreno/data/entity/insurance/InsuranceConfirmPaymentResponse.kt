/*
 * A payment-confirmation reply: a redirect URL plus success and failure URLs.
 */
package kz.velreno.data.entity.insurance

data class InsuranceConfirmPaymentResponse(
    val redirectUrl: String,
    val successUrl: String,
    val failureUrl: String
)
