/*
 * Retrofit endpoints for accounts under a given id on v3/comm paths. They list, fetch, add, update
 * and delete accounts, read invoices and payments per account number, pay an invoice and download
 * an invoice PDF. Every call puts the id in the path, and the per-account reads add accountNumber
 * as a second path value. Add, update and delete all send the same ErcAccountRequest body to one
 * path and differ only in HTTP method.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.ErcAccountRequest
import kz.velreno.data.api.request.ErcInvoicePdfRequest
import kz.velreno.data.api.request.ErcPaymentRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.domain.ErcPaymentResponse
import kz.velreno.data.entity.erc.ErcAccount
import kz.velreno.data.entity.erc.ErcInvoice
import kz.velreno.data.entity.erc.ErcPayment
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface ErcApi {

    @GET("v3/comm/{id}/accounts")
    fun getErcAccounts(
        @Path("id") id: Int
    ): Single<Response<ApiResponse<List<ErcAccount>>>>

    @GET("v3/comm/{id}/account/{account-number}")
    fun getErcAccount(
        @Path("id") id: Int,
        @Path("account-number") accountNumber: Int
    ): Single<Response<ApiResponse<ErcAccount>>>

    @POST("v3/comm/{id}/account")
    fun addErcAccount(
        @Path("id") id: Int,
        @Body request: ErcAccountRequest
    ): Single<Response<ApiResponse<Any>>>

    @PATCH("v3/comm/{id}/account")
    fun updateErcAccount(
        @Path("id") id: Int,
        @Body request: ErcAccountRequest
    ): Single<Response<ApiResponse<Any>>>

    @HTTP(method = "DELETE", path = "v3/comm/{id}/account", hasBody = true)
    fun deleteErcAccount(
        @Path("id") id: Int,
        @Body request: ErcAccountRequest
    ): Single<Response<ApiResponse<Any>>>

    @GET("v3/comm/{id}/invoice/{account-number}")
    fun getErcInvoices(
        @Path("id") id: Int,
        @Path("account-number") accountNumber: Int
    ): Single<Response<ApiResponse<List<ErcInvoice>>>>

    @GET("v3/comm/{id}/payments/{account-number}")
    fun getErcPayments(
        @Path("id") id: Int,
        @Path("account-number") accountNumber: Int
    ): Single<Response<ApiResponse<List<ErcPayment>>>>

    /**
     * The caller supplies the payment UUID header value per call. It travels alongside the id path
     * value and the ErcPaymentRequest body.
     */
    @POST("v3/comm/{id}/invoice/pay")
    fun payInvoice(
        @Header("X-Velreno-Payment-UUID") paymentUuid: String,
        @Path("id") id: Int,
        @Body request: ErcPaymentRequest
    ): Single<Response<ApiResponse<ErcPaymentResponse>>>

    @POST("v3/comm/{id}/invoice/pdf")
    fun getInvoicePdf(
        @Path("id") id: Int,
        @Body request: ErcInvoicePdfRequest
    ): Single<Response<ResponseBody>>
}
