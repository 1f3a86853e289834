/*
 * One incoming bill, where Gson fills amount from the JSON key "sum".
 */
package kz.velreno.data.entity.bilim

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money
import org.threeten.bp.Instant

data class BilimIncomingBillItem(
    val invoiceId: Long,
    val date: Instant,
    @SerializedName("sum")
    val amount: Money
)
