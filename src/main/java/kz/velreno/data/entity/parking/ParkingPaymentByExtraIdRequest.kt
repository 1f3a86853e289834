/*
 * Parking payment request body that Gson serializes; it fulfils PaymentRequest through
 * paymentUUID.
 */
package kz.velreno.data.entity.parking

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.core.PaymentRequest
import org.threeten.bp.Instant

/**
 * Reservation, commission and total default to null, so callers may omit them; the plate is sent
 * under the JSON key vrp.
 */
data class ParkingPaymentByExtraIdRequest(
        val startDate: Instant?,
        val reservationId: Long? = null,
        val amount: Money,
        val commission: Money? = null,
        val totalAmount: Money? = null,
        val useBonus: Boolean,
        @SerializedName("vrp")
        val vehicleRegNumber: String,
        override val paymentUUID: String
) : PaymentRequest
