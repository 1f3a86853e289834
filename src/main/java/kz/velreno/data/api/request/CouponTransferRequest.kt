/*
 * Coupon transfer body; recipientPhoneNumber is sent as "phoneNumberRecipient", and the message
 * may be null.
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName

data class CouponTransferRequest(
    val couponClientId: Int,
    @SerializedName("phoneNumberRecipient") val recipientPhoneNumber: String,
    val message: String?
)
