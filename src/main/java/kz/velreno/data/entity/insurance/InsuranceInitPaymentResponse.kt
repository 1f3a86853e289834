/*
 * Holds an insurance id and main iin, four Money amounts that may each be null, and an optional
 * integer discount.
 */
package kz.velreno.data.entity.insurance

import kz.velreno.data.entity.core.Money

data class InsuranceInitPaymentResponse(
    val insuranceId: Int,
    val mainIin: String,
    val cost: Money?,
    val kasko: Money?,
    val ogpo: Money?,
    val dgpo: Money?,
    val discount: Int?
)
