package kz.velreno.data.entity.parking

import com.google.gson.annotations.SerializedName
import org.threeten.bp.d_2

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
    val dateCreated: d_2,
    @SerializedName("updateDate")
    val dateUpdated: d_2

)
