/*
 * Payment body for a subscription that may be tied to an invoice; amount is sent under the key
 * sum, and paymentUUID fulfils PaymentRequest.
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.core.PaymentRequest

data class BilimPaymentRequest(
        val invoiceId: Long?,
        val subscriptionId: Int,
        @SerializedName("sum")
        val amount: Money,
        val useBonus: Boolean,
        override val paymentUUID: String
) : PaymentRequest
