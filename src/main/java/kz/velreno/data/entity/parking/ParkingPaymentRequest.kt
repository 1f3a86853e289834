/*
 * Parking payment request body with zone, duration, plate, amounts and a time window; it fulfils
 * PaymentRequest through paymentUUID.
 */
package kz.velreno.data.entity.parking

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.core.PaymentRequest
import org.threeten.bp.Instant

/**
 * durationMinutes is serialized as duration and the plate as vrp; the nullable fields have no
 * defaults, so callers must pass null explicitly.
 */
data class ParkingPaymentRequest(
        val zoneNumber: String,
        @SerializedName("duration")
        val durationMinutes: Int,
        val parkingAddress: String?,
        val vehicleType: String?,
        @SerializedName("vrp")
        val vehicleRegNumber: String,
        val transactionId: Long?,
        val commission: Money?,
        val amount: Money,
        val totalAmount: Money?,
        val reservationId: Long?,
        val startDate: Instant?,
        val endDate: Instant?,
        val notifyBefore: Int?,
        val useBonus: Boolean,
        override val paymentUUID: String
) : PaymentRequest
