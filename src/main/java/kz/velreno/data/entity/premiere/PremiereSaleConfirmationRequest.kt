/*
 * Request confirming a premiere sale with contact details, bonus use and promo consent, which
 * defaults to false.
 */
package kz.velreno.data.entity.premiere

import kz.velreno.data.entity.core.PaymentRequest

class PremiereSaleConfirmationRequest(
    val useBonus: Boolean,
    val email: String,
    val phone: String,
    val sale: String,
    val agreeToPromo: Boolean = false,

    override val paymentUUID: String,
) : PaymentRequest
