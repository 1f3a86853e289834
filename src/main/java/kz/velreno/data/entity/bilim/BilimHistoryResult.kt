/*
 * Holds incoming bills and payment history, and either list may be null.
 */
package kz.velreno.data.entity.bilim

class BilimHistoryResult(
    val incomingBills: List<BilimIncomingBillItem>?,
    val history: List<BilimPaymentHistoryItem>?
)
