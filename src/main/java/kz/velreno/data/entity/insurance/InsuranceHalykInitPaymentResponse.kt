/*
 * Holds an integer insurance id, a redirect URL string and a cost that may be null.
 */
package kz.velreno.data.entity.insurance

import kz.velreno.data.entity.core.Money

data class InsuranceHalykInitPaymentResponse(
    val insuranceId: Int,
    val cost: Money?,
    val redirectUrl: String
)
