/*
 * Bus ticket payment body: ticket counts per fare type, the bus id, optional start and end zones,
 * a bonus flag and the PaymentRequest identifier.
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.PaymentRequest

data class BusPaymentRequest(

        @SerializedName("adultTicketCount")
        val adultTicketCount: Int,

        @SerializedName("busId")
        val busId: Long,

        @SerializedName("childTicketCount")
        val childTicketCount: Int,

        val fromZone: String?,

        @SerializedName("preferentialTicketCount")
        val preferentialTicketCount: Int,

        @SerializedName("useBonus")
        val shouldUseBonus: Boolean,

        val toZone: String?,
        override val paymentUUID: String
) : PaymentRequest
