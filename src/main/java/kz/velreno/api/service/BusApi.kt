/*
 * Declares Retrofit calls for bus search, tickets, ticket payment, pay-by-code checks and live map
 * data. Search and ticket lists come back as PaginationPage, and their nullable serviceId, page
 * and pageSize are left out of the URL when null. payBus sends the X-Velreno-Payment-UUID header
 * and returns the resulting BusTicket. The location and polyline calls send their route numbers as
 * repeated query parameters.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.BusPaymentRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.api.response.domain.BusPayByCodeResponse
import kz.velreno.data.entity.bus.Bus
import kz.velreno.data.entity.bus.BusLocation
import kz.velreno.data.entity.bus.BusMapRoute
import kz.velreno.data.entity.bus.BusRoutesStartupData
import kz.velreno.data.entity.bus.BusTicket
import retrofit2.Response
import retrofit2.http.*

interface BusApi {

    // searchText is non-null, so it is always sent; the other filters are optional.
    @GET("v3/bus/search")
    fun searchBus(
        @Query("searchText") query: String,
        @Query("serviceId") serviceId: Int?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
    ): Single<Response<ApiResponse<PaginationPage<Bus>>>>

    @GET("v3/bus/tickets")
    fun getBusTickets(
        @Query("serviceId") serviceId: Int?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
    ): Single<Response<ApiResponse<PaginationPage<BusTicket>>>>

    // Returns a single BusTicket, not a page; the serviceId filter may be null.
    @GET("v3/bus/tickets/last")
    fun getLastBusTicket(@Query("serviceId") serviceId: Int?): Single<Response<ApiResponse<BusTicket>>>

    @GET("v3/bus/tickets/{id}")
    fun getBusTicket(@Path("id") id: Int): Single<Response<ApiResponse<BusTicket>>>

    // The extra-id placeholder carries the service id, and external-id carries the String bus id.
    @GET("v3/bus/{extra-id}/info/{external-id}")
    fun getBusInfo(
        @Path("extra-id") serviceId: Int,
        @Path("external-id") busId: String,
    ): Single<Response<ApiResponse<Bus>>>

    // The caller supplies the payment UUID header value for each payment.
    @POST("v3/bus/pay")
    fun payBus(
        @Header("X-Velreno-Payment-UUID") uuid: String,
        @Body request: BusPaymentRequest,
    ): Single<Response<ApiResponse<BusTicket>>>

    // Only the service id goes in the path; there is no body or query.
    @GET("v3/bus/pay-by-code/{service-id}/check")
    fun checkBusPayByCode(
        @Path("service-id") serviceId: Int,
    ): Single<Response<ApiResponse<BusPayByCodeResponse>>>

    // Takes no parameters and returns the startup data for bus routes.
    @GET("v3/bus/startup-data")
    fun getBusStartupData(): Single<Response<ApiResponse<BusRoutesStartupData>>>

    // Retrofit expands a List query into repeated parameters. For example, ["12","37"] becomes
    // routeNumbers=12&routeNumbers=37, and an empty list sends none.
    @GET("v3/bus/locations")
    fun getBusLocations(
        @Query("routeNumbers") numbers: List<String>,
    ): Single<Response<ApiResponse<List<BusLocation>>>>

    // Encodes route numbers the same way as getBusLocations but returns route polylines.
    @GET("v3/bus/polylines")
    fun getBusPolylines(
        @Query("routeNumbers") numbers: List<String>,
    ): Single<Response<ApiResponse<List<BusMapRoute>>>>

}
