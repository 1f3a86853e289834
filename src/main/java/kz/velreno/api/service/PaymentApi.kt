/*
 * Declares one Retrofit endpoint that pays by QR code: it sends a payment UUID header with a
 * QrPaymentRequest body and returns a Bill inside ApiResponse.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.QrPaymentRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.entity.payment.Bill
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface PaymentApi {
    @POST("v3/operations/payments")
    fun payByQr(
        @Header("X-Velreno-Payment-UUID") paymentUUID: String,
        @Body qrPaymentRequest: QrPaymentRequest
    ): Single<Response<ApiResponse<Bill>>>
}
