/*
 * Maps a video's JSON keys link and image onto url and imageUrl; both may be null.
 */
package kz.velreno.data.entity.premiere.ticketon

import com.google.gson.annotations.SerializedName

data class TicketonVideo(
    @SerializedName("link")
    val url: String?,
    @SerializedName("image")
    val imageUrl: String?,
)
