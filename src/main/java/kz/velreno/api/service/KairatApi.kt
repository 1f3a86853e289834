/*
 * Declares the Retrofit endpoints for premiere shows and the premiere season: listing shows,
 * viewing shows and levels, booking, confirming, and reading ticket history, single tickets and
 * ticket PDFs. The season calls mirror the show calls but take no show id, and they reuse the same
 * PremiereShowDetail, PremiereBookingRequest and PremiereSaleConfirmationRequest types. Booking
 * takes two calls: a POST to a bookings path, then a POST to bookings/{sale}/confirm under that
 * same path, which carries a payment UUID header. Each method returns a Single of a retrofit2
 * Response, so HTTP errors show up in the status code rather than through onError.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.premiere.PremiereBookingRequest
import kz.velreno.data.entity.premiere.PremiereBookingResponse
import kz.velreno.data.entity.premiere.PremiereHistoryItem
import kz.velreno.data.entity.premiere.PremiereSaleConfirmationRequest
import kz.velreno.data.entity.premiere.PremiereSeasonInfo
import kz.velreno.data.entity.premiere.PremiereShow
import kz.velreno.data.entity.premiere.PremiereShowDetail
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming

interface KairatApi {
    @GET("v3/premiere/shows")
    fun getPremiereShows(
    ): Single<Response<ApiResponse<List<PremiereShow>>>>

    @GET("v3/premiere/shows/{id}")
    fun getPremiereShow(
        @Path("id") id: Long
    ): Single<Response<ApiResponse<PremiereShowDetail>>>

    /**
     * Uses the same PremiereShowDetail response type as the whole-show call; the level is picked
     * by the levelId path segment.
     */
    @GET("v3/premiere/shows/{id}/levels/{levelId}")
    fun getPremiereShowLevelDetail(
        @Path("id") id: Long,
        @Path("levelId") levelId: Long
    ): Single<Response<ApiResponse<PremiereShowDetail>>>

    @POST("v3/premiere/bookings")
    fun createPremiereBooking(
        @Body request: PremiereBookingRequest
    ): Single<Response<ApiResponse<PremiereBookingResponse>>>

    /**
     * The sale is a String path segment, unlike the Long ids elsewhere in this interface. The
     * X-Velreno-Payment-UUID value goes out as a request header on this call only, not in the
     * body.
     */
    @POST("v3/premiere/bookings/{sale}/confirm")
    fun confirmPremiereBooking(
        @Header("X-Velreno-Payment-UUID") paymentUUID: String,
        @Path("sale") sale: String,
        @Body request: PremiereSaleConfirmationRequest
    ): Single<Response<ApiResponse<PremiereBookingResponse>>>

    /**
     * Both page and size are required Ints sent as query parameters, and the results come wrapped
     * in PaginationPage.
     */
    @GET("v3/premiere/tickets/paginated")
    fun getPremiereTicketsPage(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Single<Response<ApiResponse<PaginationPage<PremiereHistoryItem>>>>

    @GET("v3/premiere/tickets/{invoiceId}")
    fun getPremiereTicket(
        @Path("invoiceId") invoiceId: Long
    ): Single<Response<ApiResponse<PremiereHistoryItem>>>

    @Streaming
    @GET("v3/premiere/tickets/{invoiceId}/pdf")
    fun getPremiereTicketPdf(
        @Path("invoiceId") invoiceId: Long
    ): Single<Response<ResponseBody>>

    @GET("v3/premiere/season/info")
    fun getPremiereSeasonInfo(
    ): Single<Response<ApiResponse<PremiereSeasonInfo>>>

    @GET("v3/premiere/season")
    fun getPremiereSeason(
    ): Single<Response<ApiResponse<PremiereShowDetail>>>

    @GET("v3/premiere/season/levels/{levelId}")
    fun getPremiereSeasonLevel(
        @Path("levelId") levelId: Long
    ): Single<Response<ApiResponse<PremiereShowDetail>>>

    @POST("v3/premiere/season/bookings")
    fun createPremiereSeasonBooking(
        @Body request: PremiereBookingRequest
    ): Single<Response<ApiResponse<PremiereBookingResponse>>>

    /**
     * Same header, path and body shape as confirmPremiereBooking, but under the season bookings
     * path.
     */
    @POST("v3/premiere/season/bookings/{sale}/confirm")
    fun confirmPremiereSeasonBooking(
        @Header("X-Velreno-Payment-UUID") paymentUUID: String,
        @Path("sale") sale: String,
        @Body request: PremiereSaleConfirmationRequest
    ): Single<Response<ApiResponse<PremiereBookingResponse>>>
}
