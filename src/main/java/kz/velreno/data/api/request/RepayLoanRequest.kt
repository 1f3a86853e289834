/*
 * Request body for repaying a loan, with the amount as a Money value.
 */
package kz.velreno.data.api.request

import kz.velreno.data.entity.core.Money

data class RepayLoanRequest(val amount: Money)
