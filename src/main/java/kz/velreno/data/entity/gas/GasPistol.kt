/*
 * Describes one pistol with its fuel type and per-liter price, and compares pistols by fuel type.
 */
package kz.velreno.data.entity.gas

import java.io.Serializable

import kz.velreno.data.entity.core.Money

data class GasPistol(
    val id: Int,
    val gasTypeId: Int?,
    val name: String?,
    val shortName: String?,
    val pricePerLiter: Money,
    val promo: String?
) : Serializable {

    val gasTypeColor: Int
        get() = GasType.getGasTypeColor(gasTypeId)

    /**
     * A null type id never matches any pistol.
     */
    fun isSameGasType(other: GasPistol): Boolean = gasTypeId != null && gasTypeId == other.gasTypeId
}
