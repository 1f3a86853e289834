/*
 * Request body for a password reset, keyed by the user's phone number.
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    @SerializedName("phoneNumber") val phoneNumber: String,
)
