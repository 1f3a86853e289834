/*
 * Service line of a payment with accrued and paid Money amounts.
 */
package kz.velreno.data.entity.erc

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money

data class ErcServicePayment(
    @SerializedName("serviceId")
    val id: Int,

    @SerializedName("serviceName")
    var name: String,

    var accrued: Money,

    var sum: Money,
) {
    /**
     * Both getters reformat the current Money value on each access.
     */
    val accruedValue get() = accrued.format()
    val sumValue get() = sum.format()
}
