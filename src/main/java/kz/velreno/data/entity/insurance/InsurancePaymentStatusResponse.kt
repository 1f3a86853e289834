/*
 * Wraps a single status string; nothing here limits which values it may hold.
 */
package kz.velreno.data.entity.insurance

data class InsurancePaymentStatusResponse(
    val status: String
)
