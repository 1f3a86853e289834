/*
 * Fuel payment body naming station, pump, pistol and fuel type by id; Gson sends amount,
 * shouldUseBonus and couponId under the keys sum, useBonus and couponClientId.
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.core.PaymentRequest

data class GasPaymentRequest(
    val gasTypeId: Int,
    val pistolId: Int,
    val pumpId: Int,
    val stationId: Int,
    @SerializedName("sum")
    val amount: Money,
    @SerializedName("useBonus")
    val shouldUseBonus: Boolean,
    @SerializedName("couponClientId")
    val couponId: Int?, // optional
    override val paymentUUID: String
) : PaymentRequest
