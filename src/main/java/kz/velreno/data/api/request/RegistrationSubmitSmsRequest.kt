/*
 * Request body that confirms registration with the SMS code and the device's uuid, version and
 * model.
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName

data class RegistrationSubmitSmsRequest(
    @SerializedName("phoneNumber") val phoneNumber: String,
    @SerializedName("code")
    val sms: String,
    val uuid: String,
    val version: String,
    val model: String
) {
    /**
     * Set in the class body, so callers never pass it and Gson still serializes it.
     */
    val platform: String = "android"
}
