/*
 * Invoice record whose service rows are read from the JSON key invoiceRowDTOS.
 */
package kz.velreno.data.entity.erc

import com.google.gson.annotations.SerializedName
import org.threeten.bp.Instant

data class ErcInvoice(
    val invoiceId: String,

    val accountName: String,

    val accountNumber: Int,

    val address: String,

    val dateFormed: Instant,

    val hasPdf: Boolean,
    @SerializedName("invoiceRowDTOS")
    val services: List<ErcService>,
) {
    /**
     * Not set by the constructor, so reading it before assignment throws.
     */
    lateinit var name: String
}
