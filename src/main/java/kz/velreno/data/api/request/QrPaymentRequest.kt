/*
 * Pays by QR code; Gson sends qrCode as qr, amount as sum, comment as receiverComment and
 * shouldUseBonus as useBonus, plus paymentUUID.
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.core.PaymentRequest

data class QrPaymentRequest(
    @SerializedName("qr")
    val qrCode: String,
    @SerializedName("sum")
    val amount: Money,
    @SerializedName("receiverComment")
    val comment: String?,
    @SerializedName("useBonus")
    val shouldUseBonus: Boolean,
    override val paymentUUID: String
) : PaymentRequest
