/*
 * Account body; Gson sends name and number as "accountName" and "accountNumber".
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName

data class ErcAccountRequest(
    @SerializedName("accountName") val name: String,
    @SerializedName("accountNumber") val number: Int,
)
