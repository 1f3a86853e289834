/*
 * Describes a venue parsed with Gson, where the JSON keys namefull and main fill fullName and
 * mainImage.
 */
package kz.velreno.data.entity.premiere.ticketon

import com.google.gson.annotations.SerializedName

/**
 * Every field except placeId is nullable, so callers must null-check before use.
 */
data class TicketonPlace(
    val placeId: Long,
    val id: Long?,
    val name: String?,
    val address: String?,

    @SerializedName("namefull")
    val fullName: String?,

    val description: String?,
    val placeLogo: String?,
    val images: List<TicketonImage>?,
    @SerializedName("main")
    val mainImage: String?,
    val formats: List<TicketonFormat>?
)
