/*
 * Sends an SMS request with one POST. The reply body is untyped inside ApiResponse, and the caller
 * checks the Response status.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.SmsRequest
import kz.velreno.data.api.response.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SmsApi {

    @POST("v3/sms")
    fun sendSms(
        @Body request: SmsRequest
    ): Single<Response<ApiResponse<Any>>>
}
