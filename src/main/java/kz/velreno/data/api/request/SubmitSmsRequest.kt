/*
 * Mutable SMS confirmation body, with the code sent as "code"; it is open so WithdrawalRequest can
 * extend it.
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName

open class SubmitSmsRequest {
    @SerializedName("code")
    var smsCode: String? = null
    var uuid: String? = null
}
