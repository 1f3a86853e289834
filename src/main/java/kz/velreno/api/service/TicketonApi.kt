/*
 * Retrofit endpoints for event tickets: browse places and events by type and city, list sessions
 * from a place or an event, view a show, book and confirm a sale, read ticket history, and read or
 * post event reviews. Booking and confirmation both return PremiereBookingResponse, and only
 * confirmSale carries the payment UUID header. Place and event ids are Strings, while show and
 * invoice ids are Longs.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.premiere.PremiereBookingRequest
import kz.velreno.data.entity.premiere.PremiereBookingResponse
import kz.velreno.data.entity.premiere.PremiereHistoryItem
import kz.velreno.data.entity.premiere.PremiereSaleConfirmationRequest
import kz.velreno.data.entity.premiere.PremiereShowDetail
import kz.velreno.data.entity.premiere.ticketon.TicketonEvent
import kz.velreno.data.entity.premiere.ticketon.TicketonEventReview
import kz.velreno.data.entity.premiere.ticketon.TicketonEventReviewRequest
import kz.velreno.data.entity.premiere.ticketon.TicketonEventSessionsResponse
import kz.velreno.data.entity.premiere.ticketon.TicketonPlace
import kz.velreno.data.entity.premiere.ticketon.TicketonPlaceSessionsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TicketonApi {

    /**
     * type and cityId are both required query values. getEvents, getPlaceSessions and
     * getEventPlaces take the same pair.
     */
    @GET("v3/ticketon/places")
    fun getPlaces(
        @Query("type") type: String,
        @Query("cityId") cityId: Int
    ): Single<Response<ApiResponse<List<TicketonPlace>>>>

    @GET("v3/ticketon/events")
    fun getEvents(
        @Query("type") type: String,
        @Query("cityId") cityId: Int
    ): Single<Response<ApiResponse<List<TicketonEvent>>>>

    @GET("v3/ticketon/shows/{showId}")
    fun getShowDetail(
        @Path("showId") showId: Long
    ): Single<Response<ApiResponse<PremiereShowDetail>>>

    @POST("v3/ticketon/bookings")
    fun createBooking(
        @Body request: PremiereBookingRequest
    ): Single<Response<ApiResponse<PremiereBookingResponse>>>

    /**
     * The sale value is URL-encoded into the path. The X-Velreno-Payment-UUID header name is shared
     * with the other payment calls in these interfaces.
     */
    @POST("v3/ticketon/bookings/{sale}/confirm")
    fun confirmSale(
        @Header("X-Velreno-Payment-UUID") paymentUuid: String,
        @Path("sale") sale: String,
        @Body request: PremiereSaleConfirmationRequest
    ): Single<Response<ApiResponse<PremiereBookingResponse>>>

    /**
     * Paging here and in getEventReviews uses page and size. Other interfaces use names such as
     * pageNumber and pageSize. For example, page 0 with size 20 sends ?page=0&size=20.
     */
    @GET("v3/ticketon/tickets/paginated")
    fun getTicketHistoryPage(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Single<Response<ApiResponse<PaginationPage<PremiereHistoryItem>>>>

    @GET("v3/ticketon/tickets/{invoiceId}")
    fun getTicket(
        @Path("invoiceId") invoiceId: Long
    ): Single<Response<ApiResponse<PremiereHistoryItem>>>

    /**
     * placeId is a String path value that Retrofit URL-encodes, so an id with reserved characters
     * still stays in one path segment.
     */
    @GET("v3/ticketon/places/{placeId}/events")
    fun getPlaceSessions(
        @Path("placeId") placeId: String,
        @Query("type") type: String,
        @Query("cityId") cityId: Int
    ): Single<Response<ApiResponse<TicketonPlaceSessionsResponse>>>

    @GET("v3/ticketon/events/{eventId}/places")
    fun getEventPlaces(
        @Path("eventId") eventId: String,
        @Query("type") type: String,
        @Query("cityId") cityId: Int
    ): Single<Response<ApiResponse<TicketonEventSessionsResponse>>>

    @GET("v3/ticketon/events/{eventId}/reviews")
    fun getEventReviews(
        @Path("eventId") eventId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Single<Response<ApiResponse<PaginationPage<TicketonEventReview>>>>

    /**
     * Returns a plain list rather than a PaginationPage and takes no paging values.
     */
    @GET("v3/ticketon/events/{eventId}/reviews/latest")
    fun getLatestEventReviews(
        @Path("eventId") eventId: String
    ): Single<Response<ApiResponse<List<TicketonEventReview>>>>

    /**
     * Posts a review for the event in the path. The response body is untyped.
     */
    @POST("v3/ticketon/events/{eventId}/reviews")
    fun postEventReview(
        @Path("eventId") eventId: String,
        @Body request: TicketonEventReviewRequest
    ): Single<Response<ApiResponse<Any>>>
}
