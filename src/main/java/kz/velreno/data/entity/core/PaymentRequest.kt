package kz.velreno.data.entity.core

/**
 * Base type for a payment request.
 */
interface PaymentRequest {

    /**
     * Unique identifier of this request.
     */
    val paymentUUID: String
}
