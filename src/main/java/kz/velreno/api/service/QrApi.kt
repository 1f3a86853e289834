package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.QrRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.entity.payment.QrResult
import retrofit2.Response
import retrofit2.http.*

interface QrApi {

    /**
     * Сканировать QR код
     *
     * QR код - это собой объект BODY. Смотри QrRequest класс.
     */
    @POST("v3/operations/qr")
    fun scanQr(@Body request: QrRequest): Single<Response<ApiResponse<QrResult>>>

}
