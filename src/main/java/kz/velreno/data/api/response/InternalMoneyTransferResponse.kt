/*
 * Holds the commission percentage, commission amount and transfer amount, all typed as Money.
 */
package kz.velreno.data.api.response

import kz.velreno.data.entity.core.Money

data class InternalMoneyTransferResponse(
    val velrenoCommissionPercentage: Money,
    val velrenoCommissionAmount: Money,
    val transferAmount: Money
)
