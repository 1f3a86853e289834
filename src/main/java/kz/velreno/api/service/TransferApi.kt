/*
 * Declares the Retrofit endpoints for money transfers: sending a transfer with a payment UUID
 * header, listing recent recipients, and calculating fees for or making a transfer to the user's
 * own account.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.InternalMoneyTransferRequest
import kz.velreno.data.api.request.MoneyTransferRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.InternalMoneyTransferResponse
import kz.velreno.data.api.response.domain.UserSearchResult
import kz.velreno.data.entity.moneytransfer.MoneyTransfer
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface TransferApi {

    @POST("v3/operations/transfers")
    fun createTransfer(
        @Header("X-Velreno-Payment-UUID") paymentUUID: String,
        @Body request: MoneyTransferRequest
    ): Single<Response<ApiResponse<MoneyTransfer>>>

    @GET("v3/operations/transfers/recent-recipients")
    fun getRecentRecipients(
    ): Single<Response<ApiResponse<List<UserSearchResult>>>>

    /**
     * Fee calculation and the own-account transfer take the same InternalMoneyTransferRequest and
     * return the same response type, so one request object can be priced first and then sent.
     * Neither call carries the payment UUID header that createTransfer sends.
     */
    @POST("v3/operations/transfers/to-own-account-fees")
    fun calculateToOwnAccountFees(@Body request: InternalMoneyTransferRequest
    ): Single<Response<ApiResponse<InternalMoneyTransferResponse>>>

    @POST("v3/operations/transfers/to-own-account")
    fun transferToOwnAccount(@Body request: InternalMoneyTransferRequest
    ): Single<Response<ApiResponse<InternalMoneyTransferResponse>>>




}
