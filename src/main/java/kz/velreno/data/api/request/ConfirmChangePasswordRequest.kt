/*
 * Body that confirms a password change; Gson writes smsCode under the JSON key "code".
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName

data class ConfirmChangePasswordRequest(
    val oldPassword: String,
    val newPassword: String,
    @SerializedName("code") val smsCode: String,
)
