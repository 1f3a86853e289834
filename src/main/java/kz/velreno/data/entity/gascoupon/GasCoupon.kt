/*
 * Holds one fuel coupon as read by Gson, with its brand, allowed fuel types, liter totals as
 * Money, owning client and timestamps.
 */
package kz.velreno.data.entity.gascoupon

import com.google.gson.annotations.SerializedName

import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.gas.GasBrand

import org.threeten.bp.Instant

data class GasCoupon(
    val id: Int,
    @SerializedName("gasTypeList") val gasTypes: List<GasCouponType>,
    val gasBrand: GasBrand,
    val code: String,
    val description: String,
    val isActive: Boolean,
    val liters: Money,
    val usedLiters: Money,
    val availableLiters: Money,
    val clientId: Int,
    val createdAt: Instant,
    val updatedAt: Instant,
    val endDate: Instant
)
