package kz.velreno.data.api.response.domain

import kz.velreno.data.entity.core.Money

import org.threeten.bp.Instant

/**
 * Payment result with invoice and payment ids, result time and status; amount is assigned after
 * construction.
 */
data class ErcPaymentResponse(
    val invoiceId: Long,
    val paymentId: Long,
    val payResDate: Instant,
    val paymentStatus: String
) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var amount: Money
}
