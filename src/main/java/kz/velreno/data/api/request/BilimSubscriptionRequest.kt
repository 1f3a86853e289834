/*
 * Subscription body; fullName is sent as fio, and both fullName and iin may be null.
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName

data class BilimSubscriptionRequest(
        @SerializedName("fio") val fullName: String?,
        @SerializedName("iin") val iin: String?,
        val provider: Int,
        val serviceId: Int
)
