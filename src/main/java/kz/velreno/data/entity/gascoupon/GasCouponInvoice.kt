/*
 * Records liters used and the amount charged for one coupon.
 */
package kz.velreno.data.entity.gascoupon

import com.google.gson.annotations.SerializedName

import kz.velreno.data.entity.core.Money

data class GasCouponInvoice(
    @SerializedName("gasClientId") val couponId: Int,
    val usedLiters: Money,
    val amount: Money
)
