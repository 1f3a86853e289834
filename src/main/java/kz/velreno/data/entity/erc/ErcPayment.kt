/*
 * Payment record whose service rows are read from the JSON key invoiceRowDTOS.
 */
package kz.velreno.data.entity.erc

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money
import org.threeten.bp.Instant

data class ErcPayment(
    val invoiceId: String,

    val accountNumber: Int,

    val accountName: String,

    val address: String,

    val dateFormed: Instant,

    val total: Money,
    @SerializedName("invoiceRowDTOS")
    val services: List<ErcServicePayment>
) {
    lateinit var name: String
    /**
     * Recomputed from total on every read instead of being cached.
     */
    val totalLabel: CharSequence get() = total.formatCurrency()
}
