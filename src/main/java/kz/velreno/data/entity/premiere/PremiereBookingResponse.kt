/*
 * Holds a booking result read from JSON, with the comm and commLabel keys mapped to the commission
 * fields. showCommission is derived from commission. rowsWithPlaces sits outside the constructor,
 * so it starts null and is not part of equals, hashCode or copy.
 */
package kz.velreno.data.entity.premiere

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kz.velreno.data.entity.core.Money
import kz.velreno.domain.payment.details.SeatLabel

data class PremiereBookingResponse(
        val sale: String,
        val reservationId: String?,
        val price: Money,
        val expire: String,
        val sum: Money,
        val code: String?,
        val show: String,
        val invoiceId: Long,
        @SerializedName("comm")
        val commission: Money?,
        @SerializedName("commLabel")
        val commissionLabel: String?,
        val tickets: List<PremiereTicket>
) : Serializable {
    /**
     * The safe call makes this false when commission is null, since null == false is false. It is
     * also false for a zero amount and true only for a non-zero commission.
     */
    val showCommission: Boolean
        get() = commission?.isZero == false

    // Not a constructor field; assigned separately after creation
    var rowsWithPlaces: List<SeatLabel>? = null
}
