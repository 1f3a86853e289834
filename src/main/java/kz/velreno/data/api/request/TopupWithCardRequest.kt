/*
 * Card top-up request; as a PaymentRequest, it must supply a paymentUUID.
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName

import kz.velreno.data.entity.core.PaymentRequest

data class TopupWithCardRequest(
    val amount: Long,
    @SerializedName("bankCardId") val cardId: Int,
    val serviceId: Int?,
    val fingerprint: String,
    override val paymentUUID: String,
) : PaymentRequest
