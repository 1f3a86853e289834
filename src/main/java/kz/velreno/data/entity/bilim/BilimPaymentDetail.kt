/*
 * Payment detail for one service, where Gson maps the JSON keys "sum" and "fio" onto amount and
 * fullName.
 */
package kz.velreno.data.entity.bilim

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money
import org.threeten.bp.Instant

data class BilimPaymentDetail(
    val providerName: String,
    @SerializedName("iin")
    val iin: String,
    @SerializedName("fio")
    val fullName: String,
    val serviceName: String,
    val date: Instant,
    @SerializedName("sum")
    val amount: Money
)
