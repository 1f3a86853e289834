/*
 * Describes one premiere show as Gson reads it, with alternate keys so that id, eventId and
 * placeId parse from either of two JSON names. Nearly every field is nullable and read as sent,
 * while two computed properties turn format and lang into display decisions.
 */
package kz.velreno.data.entity.premiere

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

private const val SHOW_FORMAT_2D = "2d"

private const val SHOW_LANG_RU = "ru"

data class PremiereShow(
    @SerializedName("id", alternate = ["showId"]) val id: Long,
    @SerializedName("eventId", alternate = ["event"])
    val eventId: String? = null,
    @SerializedName("placeId", alternate = ["place"])
    val placeId: Long,
    val name: String? = null,
    val otherName: String? = null,
    val subName: String? = null,
    val upName: String? = null,
    val picture: String? = null,
    val duration: Int? = null,
    val remark: String? = null,
    val description: String? = null,
    val country: String? = null,
    val director: String? = null,
    val actors: String? = null,
    val youtubeId: String? = null,
    val format: String? = null,
    val lang: String? = null,
    val ageRestriction: String? = null,
    val address: String? = null,
    val placeName: String? = null,
    val date: OffsetDateTime? = null,
    val prices: List<PremierePriceType>? = null,
    val isActive: Boolean,
    @SerializedName("openSale")
    val isSaleOpen: Boolean = true
) {
    /**
     * A null or empty format falls back to "2d", so "" yields "2d" and "3d" stays "3d".
     */
    val formatName: String?
        get() = if (format.isNullOrEmpty()) SHOW_FORMAT_2D else format

    /**
     * True only for a non-empty language other than "ru": "kk" gives true, while "ru", "" and null
     * give false.
     */
    val shouldShowLangLabel: Boolean get() = !lang.isNullOrEmpty() && lang != SHOW_LANG_RU
}
