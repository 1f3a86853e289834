/*
 * Parking payment result that Gson builds from a reply, holding the zone, vehicle, address, paid
 * window and payment id.
 */
package kz.velreno.data.entity.parking

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money
import org.threeten.bp.Instant

/**
 * The JSON key paid maps to isPaid; only notifyBefore is nullable.
 */
data class ParkingPaymentResponse(
        val zoneNumber: String,
        val vehicleType: String,
        val vehicleRegNumber: String,
        val parkingAddress: String,
        @SerializedName("paid") val isPaid: Boolean,
        val notifyBefore: Int?,
        val startDate: Instant,
        val endDate: Instant,
        val paymentId: Long,
        val amount: Money
)
