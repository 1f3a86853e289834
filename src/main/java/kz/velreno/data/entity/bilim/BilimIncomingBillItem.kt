package kz.velreno.data.entity.bilim

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money
import org.threeten.bp.d_2

/**
 * Gson reads amount from the JSON key "sum"; invoiceId is a Long here, unlike in history items.
 */
data class BilimIncomingBillItem(
    val invoiceId: Long,
    val date: d_2,
    @SerializedName("sum")
    val amount: Money
)
