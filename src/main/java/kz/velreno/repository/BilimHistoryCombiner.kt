/*
 * Merges the incoming-bills result and the payment-history result into one history result, and
 * serves as the zip function for the repository's parallel bill-history fetch.
 */
package kz.velreno.repository

import io.reactivex.functions.BiFunction
import kz.velreno.api.result.Result
import kz.velreno.api.result.Success
import kz.velreno.data.entity.bilim.BilimHistoryResult
import kz.velreno.data.entity.bilim.BilimIncomingBillItem
import kz.velreno.data.entity.bilim.BilimPaymentHistoryItem

internal object BilimHistoryCombiner : BiFunction<Result<List<BilimIncomingBillItem>>, Result<List<BilimPaymentHistoryItem>>, Result<BilimHistoryResult>> {

    override fun apply(incomingBillsResult: Result<List<BilimIncomingBillItem>>, historyResult: Result<List<BilimPaymentHistoryItem>>): Result<BilimHistoryResult> {
        val incomingBills = incomingBillsResult.value
        val history = historyResult.value

        // Fails only when both requests failed; otherwise returns whatever data is available
        return if (incomingBillsResult.isFailure && historyResult.isFailure) {
            // When both requests fail, the failure is built from the incoming-bills result, and
            // the history failure is dropped.
            incomingBillsResult.mapToVoid()
        } else {
            // This branch runs when at least one side succeeded. A failed side still passes its
            // value into the combined result as is.
            Success(BilimHistoryResult(incomingBills, history))
        }
    }
}
