/*
 * Holds one parking reservation as Gson deserializes it, with the JSON key "paid" mapped to
 * isPaid. It also carries a locally set creation timestamp that is kept apart from the server-sent
 * fields.
 */
package kz.velreno.data.entity.parking

import com.google.gson.annotations.SerializedName

import kz.velreno.data.entity.core.Money

import org.threeten.bp.Duration
import org.threeten.bp.Instant

data class ParkingReservation(
    val id: Long,
    val startDate: Instant,
    val endDate: Instant?,
    val serverTime: Instant,
    val totalDuration: Duration,
    val leftTime: Duration,
    val leftTimeUntilFinish: Duration,
    val freeTimeLeft: Duration?,
    val freeTimeDuration: Duration?,
    val extraTimeLeft: Duration?,
    val extraTimeDuration: Duration?,
    val price: Money,
    val extraId: Long,
    val vehicleRegNumber: String,
    val vehicleType: String?,
    val zoneId: Long,
    val zoneNumber: String,
    val title: String?,
    val address: String?,
    val parkingType: String,
    val amount: Money,
    val commission: Money,
    val totalAmount: Money,
    val bonusAmount: Money?,
    val notifyBefore: Int?,
    @SerializedName("paid")
    val isPaid: Boolean,
    val barrierOpenText: String,
    val barrierOpenDuration: Duration
) {
    /**
     * Declared in the class body, so it is left out of the generated equals, hashCode, copy and
     * toString. It stays 0 until init() runs.
     */
    var creationTimeMs: Long = 0

    fun init() {
        // Wall-clock milliseconds since the epoch, not an Instant like the other time fields.
        creationTimeMs = System.currentTimeMillis()
    }
}
