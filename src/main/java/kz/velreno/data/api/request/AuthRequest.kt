/*
 * Phone-number login body; shouldSendSms is sent as sms and defaults to false.
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName

data class AuthRequest(

        @SerializedName("phoneNumber")
        val phoneNumber: String,

        @SerializedName("sms")
        val shouldSendSms: Boolean = false
)
