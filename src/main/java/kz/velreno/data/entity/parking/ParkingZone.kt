/*
 * Describes a parking zone as Gson reads it from JSON: working hours, payment limits, space
 * counts, boundary coordinates and a center point. SerializedName renames the server keys, and the
 * private center fields are exposed only through geoPoint.
 */
package kz.velreno.data.entity.parking

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kz.velreno.data.entity.core.Money
import kz.velreno.ui.module.map.util.GeoPoint
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalTime

data class ParkingZone(

        @SerializedName("zoneId")
        val id: Long,
        @SerializedName("zoneNumber")
        val number: String,
        val extraId: Long,
        val title: String,
        val address: String,
        val worksFrom: LocalTime?,
        val worksTo: LocalTime?,
        @SerializedName("htmlInfo")
        val info: String?,

        val coordinateType: String?,
        val enablePayment: Boolean,
        val enableSubscription: Boolean,

        val price: Money?,
        val minDuration: Duration?,
        val maxDuration: Duration?,
        val stepDuration: Duration?,
        val enabled: Boolean,
        val cashBack: Int?,

        val cityId: Int,
        val currentServerDate: Instant?,

        val parkingType: String,
        val spaceTotal: Int,
        val spaceForDisabled: Int,
        val spaceFree: Int,

        @SerializedName("coordinates")
        val polyLines: List<GeoPoint>,

        @SerializedName("centerLatitude")
        private val latitude: Double,
        @SerializedName("centerLongitude")
        private val longitude: Double
) : Serializable {

    /**
     * These are known values of parkingType, but that field is a plain String, so other values are
     * not rejected.
     */
    companion object {
        const val TYPE_SMART = "SMART"
        const val TYPE_QR = "QR"
        const val TYPE_UNCOVERED = "UNCOVERED"
    }

    // no center point when both coordinates are zero
    val geoPoint: GeoPoint?
        get() = when {
            // A 0.0/0.0 pair counts as no center. Otherwise longitude goes first, so latitude 43.2
            // and longitude 76.9 give GeoPoint(76.9, 43.2).
            latitude == 0.0 && longitude == 0.0 -> null
            else -> GeoPoint(longitude, latitude)
        }
}
