/*
 * Describes one client's vehicle record, filled from JSON by Gson.
 */
package kz.velreno.data.entity.parking

import com.google.gson.annotations.SerializedName
import org.threeten.bp.Instant

/**
 * SerializedName maps server keys such as vehicleRegNumber and creationDate onto the renamed
 * properties.
 */
data class ParkingVehicle(
    val id: Long,
    val clientId: Int,
    @SerializedName("vehicleRegNumber")
    val registrationNumber: String,
    @SerializedName("vehicleType")
    val type: String,
    val isKz: Boolean,
    val isMain: Boolean,
    @SerializedName("creationDate")
    val dateCreated: Instant,
    @SerializedName("updateDate")
    val dateUpdated: Instant

)
