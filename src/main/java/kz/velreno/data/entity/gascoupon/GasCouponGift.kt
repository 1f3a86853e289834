/*
 * Describes a fuel coupon passed from a sender to a receiver, with fuel types, brand, liters,
 * optional message and creation time.
 */
package kz.velreno.data.entity.gascoupon

import com.google.gson.annotations.SerializedName

import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.gas.GasBrand

import org.threeten.bp.Instant

data class GasCouponGift(
    @SerializedName("gasTypeList") val gasTypes: List<GasCouponType>,
    val gasBrand: GasBrand,
    val availableLiters: Money,
    @SerializedName("senderUserRoleId") val senderRoleId: Int? = null,
    @SerializedName("receiverUserRoleId") val receiverRoleId: Int? = null,
    @SerializedName("receiver") val receiverInfo: String? = null,
    @SerializedName("sender") val senderInfo: String? = null,
    val message: String? = null,
    val createdAt: Instant
)
