/*
 * Per-service billing row read from the JSON keys serviceId and serviceName, holding tariff, meter
 * counts and sums as Money values, several of them nullable.
 */
package kz.velreno.data.entity.erc

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money

data class ErcService(
    @SerializedName("serviceId")
    val id: Int,

    @SerializedName("serviceName")
    var name: String,

    val measure: String?,

    val counterService: Boolean?,

    val debtInfo: String,
    val tariff: Money?,
    val avgCount: Money,
    val fixCount: Money,
    val lastCount: Money?,
    val prevCount: Money?,
    val avgPaySum: Money,
    val fixSum: Money,

    var paySum: Money,

    val acceptPay: Boolean?
) {
    var unit: String? = ""
    /**
     * These two are outside the constructor and must be assigned before any read, or access
     * throws.
     */
    lateinit var payCount: Money
    lateinit var requestPaySum: Money
}
