/*
 * Body for prolonging a loan, holding just the amount as Money.
 */
package kz.velreno.data.api.request

import kz.velreno.data.entity.core.Money

data class ProlongLoanRequest(
    val amount: Money
)
