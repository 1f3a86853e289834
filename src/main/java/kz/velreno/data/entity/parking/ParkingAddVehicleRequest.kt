/*
 * Request body for adding a vehicle, sent with the vehicleRegNumber and vehicleType keys and kept
 * intact by @Keep.
 */
package kz.velreno.data.entity.parking

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParkingAddVehicleRequest(
    @SerializedName(value = "vehicleRegNumber")
    val registrationNumber: String,
    @SerializedName(value = "vehicleType")
    val type: String,
    val isKz: Boolean,
    val isMain: Boolean
)
