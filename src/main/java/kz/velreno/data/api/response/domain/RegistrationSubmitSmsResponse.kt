/*
 * Maps the JSON key registrationToken onto tempToken, which stays null when the key is absent.
 */
package kz.velreno.data.api.response.domain

import com.google.gson.annotations.SerializedName

data class RegistrationSubmitSmsResponse(
    @SerializedName("registrationToken")
    val tempToken: String? = null
)
