/*
 * Gson-mapped subscription record: a service reference, a default amount, a debt flag, and the
 * holder's iin and full name (read from "fio").
 */
package kz.velreno.data.entity.bilim

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money

data class BilimSubscription(
    val id: Int,
    val serviceId: Int,
    val serviceName: String,
    val defaultSum: Money,
    val hasDebt: Boolean,
    @SerializedName("iin")
    val iin: String,
    @SerializedName("fio")
    val fullName: String
)
