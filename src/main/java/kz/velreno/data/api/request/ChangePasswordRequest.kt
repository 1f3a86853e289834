/*
 * Password change body; the old password is sent under the key password.
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("password") val oldPassword: String,
    val newPassword: String
)
