/*
 * Request body to open a parking barrier, sending extraId under the serviceId key along with vrp
 * and qrType.
 */
package kz.velreno.data.entity.parking

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParkingOpenBarrierRequest(
    @SerializedName(value = "serviceId")
    val extraId: Long,
    val vrp: String,
    val qrType: Int
)
