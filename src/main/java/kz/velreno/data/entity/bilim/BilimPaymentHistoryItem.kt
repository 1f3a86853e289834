/*
 * One payment history entry, whose raw status string is checked against the constants below.
 */
package kz.velreno.data.entity.bilim

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money
import org.threeten.bp.Instant

data class BilimPaymentHistoryItem(
    val invoiceId: Int,
    val date: Instant,
    @SerializedName("sum")
    val amount: Money,
    val status: String
) {

    companion object {
        /**
         * The status "BLOCKED" counts as in process, and isInProcess tests for this value alone.
         */
        const val STATUS_IN_PROCESS = "BLOCKED"
        const val STATUS_PAID = "PAID"
        const val STATUS_CANCELED = "CANCELED"
        const val STATUS_REFUND = "REFUND"
    }

    val isInProcess: Boolean
        get() = status == STATUS_IN_PROCESS
}
