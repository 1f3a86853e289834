/*
 * Retrofit endpoints for moving money: fee quotes and creation for cashouts and withdrawals, topup
 * requests, the list of topup methods, reading one topup by id, and topping up with a card. Fee
 * quotes come in two shapes. getCashoutFees posts the same CashoutRequest that createCashout
 * sends, while getWithdrawalFees passes amount and iban as query strings.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.CashoutRequest
import kz.velreno.data.api.request.TopupRequest
import kz.velreno.data.api.request.TopupWithCardRequest
import kz.velreno.data.api.request.WithdrawalRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.domain.TopupResponse
import kz.velreno.data.api.response.domain.WithdrawalFeesResponse
import kz.velreno.data.entity.banking.TopupMethod
import kz.velreno.data.entity.banking.TopupPayment
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OperationsApi {

    @POST("v3/operations/cashout-fees")
    fun getCashoutFees(
        @Body request: CashoutRequest
    ): Single<Response<ApiResponse<WithdrawalFeesResponse>>>

    /**
     * amount is a String and is sent in the query as given, so its number format is whatever the
     * caller builds.
     */
    @GET("v3/operations/withdrawal-fees")
    fun getWithdrawalFees(
        @Query("amount") amount: String,
        @Query("iban") iban: String
    ): Single<Response<ApiResponse<WithdrawalFeesResponse>>>

    @POST("v3/operations/cashout")
    fun createCashout(
        @Body request: CashoutRequest
    ): Single<Response<ApiResponse<TopupResponse>>>

    @POST("v3/operations/withdrawals")
    fun createWithdrawal(
        @Body request: WithdrawalRequest
    ): Single<Response<ApiResponse<Any>>>

    @POST("v3/operations/topup-request")
    fun requestTopup(
        @Body request: TopupRequest
    ): Single<Response<ApiResponse<TopupResponse>>>

    @GET("v3/topup-methods")
    fun getTopupMethods(): Single<Response<ApiResponse<List<TopupMethod>>>>

    @GET("v3/operations/topups/{topupId}")
    fun getTopup(
        @Path("topupId") topupId: Long
    ): Single<Response<ApiResponse<TopupPayment>>>

    /**
     * Of the topup calls, only this one takes the payment UUID header. requestTopup posts without
     * it, yet both return TopupResponse.
     */
    @POST("v3/operations/topups")
    fun createTopupWithCard(
        @Header("X-Velreno-Payment-UUID") paymentUuid: String,
        @Body request: TopupWithCardRequest
    ): Single<Response<ApiResponse<TopupResponse>>>
}
