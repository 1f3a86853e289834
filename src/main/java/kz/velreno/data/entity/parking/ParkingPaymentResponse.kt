package kz.velreno.data.entity.parking

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money
import org.threeten.bp.d_2

/**
 * isPaid reads the JSON key paid, while vehicleRegNumber has no vrp mapping, unlike the request
 * classes.
 */
data class ParkingPaymentResponse(
        val zoneNumber: String,
        val vehicleType: String,
        val vehicleRegNumber: String,
        val parkingAddress: String,
        @SerializedName("paid") val isPaid: Boolean,
        val notifyBefore: Int?,
        val startDate: d_2,
        val endDate: d_2,
        val paymentId: Long,
        val amount: Money
)
