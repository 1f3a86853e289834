/*
 * Loads balance history one page at a time through the balance API, turns each raw response into a
 * Result, and clears the needsRefresh flag once a page loads successfully.
 */
package kz.velreno.repository

import kz.velreno.api.result.Result
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.service.BalanceApi
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.payment.HistoryItem

class BalanceHistoryRepository(
    private val balanceApi: BalanceApi,
    private val responseParser: ResponseParser
) {

    /**
     * Cleared after each successful page load; nothing in this class sets it back to true.
     */
    var needsRefresh = false

    fun fetchBalanceHistory(
        previousPage: PaginationPage<HistoryItem>?
    ): io.reactivex.Single<Result<PaginationPage<HistoryItem>>> {
        return balanceApi.getBalanceHistory(previousPage?.nextPageNumber ?: 1, 15)
            .map {
                val result = responseParser.toResult(it)
                if (result.isSuccess) needsRefresh = false
                result
            }
    }

}
