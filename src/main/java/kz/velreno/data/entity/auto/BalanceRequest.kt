/*
 * Request for a balance operation: bonus flag, Money amount and vehicle number.
 */
package kz.velreno.data.entity.auto

import kz.velreno.data.entity.core.Money

data class BalanceRequest(
        val useBonus: Boolean,
        val sum: Money,
        val vehicleNumber: String
) {
    /**
     * Only vehicleNumber is wrapped in quotes.
     */
    override fun toString(): String {
        return "BalanceRequest(useBonus=$useBonus, sum=$sum, vehicleNumber='$vehicleNumber')"
    }
}
