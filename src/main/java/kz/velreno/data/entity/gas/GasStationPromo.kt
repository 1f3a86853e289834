/*
 * Holds a station promo with long and short text, a bonus amount and liter limits, each nullable.
 */
package kz.velreno.data.entity.gas

import java.io.Serializable

import kz.velreno.data.entity.core.Money

data class GasStationPromo(
    val id: Int?,
    val promoTextLong: String?,
    val promoTextShort: String?,
    val bonusAmount: Money?,
    val maxLiters: Double?,
    val remainingLiters: Double?
) : Serializable
