/*
 * Gson-mapped contact from the chat API, where every field is nullable.
 */
package kz.velreno.data.chat.api.dto

import com.google.gson.annotations.SerializedName

/**
 * SerializedName binds each JSON key, such as imageThumbUrl, to a differently named property.
 */
data class ApiContact(
        @SerializedName("phone")
        val phoneNumber: String?,
        @SerializedName("phoneNumberMdFive")
        val phoneNumberHash: String?,
        @SerializedName("userRoleId")
        val roleId: Int?,
        @SerializedName("imageUrl")
        val avatarFullImageUrl: String?,
        @SerializedName("imageThumbUrl")
        val avatarThumbnailUrl: String?
)
