/*
 * Request body asking for the parking cost of one vehicle in a zone, sent with the vrp and
 * duration keys. vehicleType and reservationId may be null.
 */
package kz.velreno.data.entity.parking

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParkingCostCalculationRequest(
    val zoneNumber: String,
    @SerializedName(value = "vrp")
    val vehicleRegNumber: String,
    @SerializedName(value = "duration")
    val durationMinutes: Int,
    val vehicleType: String?,
    val reservationId: Long?
)
