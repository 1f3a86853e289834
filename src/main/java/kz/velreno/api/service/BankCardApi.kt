/*
 * Declares the Retrofit endpoints for the user's bank cards: listing them, getting a registration
 * URL, deleting, reordering, and confirming an SMS code. Each call returns a Single of the raw
 * Response, so a non-2xx status arrives as a value the caller must check. Only transport or
 * parsing failures fail the Single.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.domain.CardRegistrationResponse
import kz.velreno.data.api.response.domain.CardsResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BankCardApi {

    @GET("v3/bank-cards")
    fun getBankCards(@Query("fingerprint") fingerprint: String): Single<Response<ApiResponse<CardsResponse>>>

    @GET("v3/bank-card-registration-url")
    fun getCardRegistrationUrl(@Query("fingerprint") fingerprint: String): Single<Response<ApiResponse<CardRegistrationResponse>>>

    @DELETE("v3/bank-cards/{bank_card_id}")
    fun deleteBankCard(
        @Path("bank_card_id") bankCardId: Int?,
        @Query("fingerprint") fingerprint: String
    ): Single<Response<ApiResponse<Any>>>

    @POST("v3/confirm-sms")
    fun confirmSms(@Query("code") code: String): Single<Response<ApiResponse<Any>>>

    /**
     * Both ids go into the path with no body. For example, card 7 moved to position 2 posts to
     * v3/banking/bank-cards/7/order/2.
     */
    @POST("v3/banking/bank-cards/{bank_card_id}/order/{new_order}")
    fun reorderBankCard(
        @Path("bank_card_id") bankCardId: Int,
        @Path("new_order") newOrder: Int
    ): Single<Response<ApiResponse<Any>>>
}
