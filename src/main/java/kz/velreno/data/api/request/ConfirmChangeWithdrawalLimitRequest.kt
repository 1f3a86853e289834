/*
 * Body that confirms a withdrawal limit as Money; Gson sends smsCode as "code".
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money

data class ConfirmChangeWithdrawalLimitRequest(
    val limit: Money,
    @SerializedName("code") val smsCode: String,
)
