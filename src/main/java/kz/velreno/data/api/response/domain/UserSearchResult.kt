/*
 * Carries one user-search hit parsed by Gson, accepting both lowercase and camel-case name keys,
 * and converts it into a chat Contact whose address is built from roleId.
 */
package kz.velreno.data.api.response.domain

import com.google.gson.annotations.SerializedName
import kz.velreno.chat.model.Contact
import kz.velreno.chat.model.XmppAddress
import kz.velreno.common.extensions.toAbsoluteUrl

data class UserSearchResult(
    val userId: Int?,
    @SerializedName("userRoleId")
    val roleId: Int?,
    @SerializedName(value = "firstname", alternate = ["firstName"])
    val firstName: String?,
    @SerializedName(value = "lastname", alternate = ["lastName"])
    val lastName: String?,
    val phoneNumber: String?,
    @SerializedName("avatarUrl")
    val avatarFullImageUrl: String?,
    @SerializedName("avatarThumbUrl")
    val avatarThumbnailUrl: String?
) {

    /**
     * Returns null when roleId is missing. Otherwise the contact number falls back from
     * phoneNumber to the number argument and then to an empty string, so with both null the number
     * is empty.
     */
    fun toContact(number: String? = null): Contact? {
        val contactNumber = phoneNumber ?: number ?: ""

        return roleId?.let {
            Contact(
                contactNumber,
                XmppAddress.ofNumericId(it),
                firstName = firstName,
                lastName = lastName,
                avatarThumbnailUrl = avatarThumbnailUrl.toAbsoluteUrl(),
                avatarFullImageUrl = avatarFullImageUrl.toAbsoluteUrl()
            )
        }
    }

}
