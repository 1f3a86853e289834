/*
 * Holds one show's detail as Gson reads it, mapping the JSON keys date, label and hall (or halls)
 * onto differently named fields. It is Serializable, so it can be passed whole.
 */
package kz.velreno.data.entity.premiere

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.threeten.bp.OffsetDateTime

data class PremiereShowDetail(
    val id: Long,
    val placeId: Long,
    val placeName: String?,
    val placeAddress: String?,
    val placeLogo: String?,
    val eventId: String?,
    val eventName: String?,
    val eventGenre: String?,
    @SerializedName("date")
    val time: OffsetDateTime,
    @SerializedName("label")
    val dateLabel: String?,
    @SerializedName("hall", alternate = ["halls"])
    val hall: PremiereHall?,
    val maxSelection: Int,
    @SerializedName("promoAmountLimit")
    val promoLimit: Int?
) : Serializable {

    /**
     * Null when hall is null, its levels are null, or the list is empty.
     */
    val firstLevel: PremiereLevel?
        get() = hall?.levels?.firstOrNull()
}
