/*
 * Invoice payment body that lists sums per service and implements PaymentRequest through
 * paymentUUID; Gson sends services as "paymentDetailDTOS".
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.core.PaymentRequest

data class ErcPaymentRequest(
    val invoiceId: String,
    val useBonus: Boolean,
    val accountNumber: Int,
    @SerializedName("paymentDetailDTOS") val services: List<Service>,
    override val paymentUUID: String
) : PaymentRequest {
    /**
     * Computed on each read by adding every service's paySum to Money.ZERO, so an empty list
     * yields Money.ZERO; it has no backing field, so Gson does not serialize it.
     */
    val totalAmount: Money
        get() = services
            .map { it.paySum }
            .fold(Money.ZERO) { acc, money -> acc.plus(money) }

    data class Service(
        val lastCounts: Money, // Предыдущие показания
        val payCounts: Money, // Текущие показания
        val paySum: Money, // К оплате
        val serviceId: Int,
    )
}
