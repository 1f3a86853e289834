package kz.velreno.domain.payment.header

import kz.velreno.data.entity.premiere.PremiereBookingResponse
import kz.velreno.data.entity.premiere.PremiereShowDetail

/**
 * Параметры страницы оплаты
 */
class PaymentParams(
    val bookingResponse: PremiereBookingResponse,
    val showDetail: PremiereShowDetail,
    val isBonusPayment: Boolean = false
)
