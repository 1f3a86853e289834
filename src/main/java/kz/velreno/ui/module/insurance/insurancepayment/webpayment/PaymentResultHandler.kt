/*
 * Receives the final redirect URL, or null, when the payment flow ends.
 */
package kz.velreno.ui.module.insurance.insurancepayment.webpayment

interface PaymentResultHandler {
    fun finishWithRedirect(redirectUrl: String?)
}
