/*
 * Declares the Retrofit endpoints for parking: zones per city, vehicle types, the user's vehicles,
 * reservations, cost calculation, prolonging, payment and opening a barrier. Most reservation
 * actions are addressed by an extraId path segment, while paying by zone uses zoneId instead. Both
 * payment calls send an X-Velreno-Payment-UUID header. Each method returns a Single of a retrofit2
 * Response, so the caller checks the status code itself.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.entity.parking.ParkingAddVehicleRequest
import kz.velreno.data.entity.parking.ParkingCostCalculationRequest
import kz.velreno.data.entity.parking.ParkingCostCalculationResult
import kz.velreno.data.entity.parking.ParkingOpenBarrierRequest
import kz.velreno.data.entity.parking.ParkingPaymentByExtraIdRequest
import kz.velreno.data.entity.parking.ParkingPaymentRequest
import kz.velreno.data.entity.parking.ParkingPaymentResponse
import kz.velreno.data.entity.parking.ParkingQrProlongRequest
import kz.velreno.data.entity.parking.ParkingReservation
import kz.velreno.data.entity.parking.ParkingVehicle
import kz.velreno.data.entity.parking.ParkingVehicleType
import kz.velreno.data.entity.parking.ParkingZone
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ParkingApi {

    @GET("v3/parking/all-zones")
    fun getParkingZones(
        @Query("cityId") cityId: Int
    ): Single<Response<ApiResponse<List<ParkingZone>>>>

    @GET("v3/parking/vehicles/types")
    fun getVehicleTypes(
    ): Single<Response<ApiResponse<List<ParkingVehicleType>>>>

    @GET("v3/parking/vehicles")
    fun getVehicles(
    ): Single<Response<ApiResponse<List<ParkingVehicle>>>>

    @POST("v3/parking/vehicles")
    fun addVehicle(@Body parkingAddVehicleRequest: ParkingAddVehicleRequest
    ): Single<Response<ApiResponse<Any>>>

    /**
     * The delete answers with a list of ParkingVehicle, whereas addVehicle answers with Any.
     */
    @DELETE("v3/parking/vehicles/{vehicleId}")
    fun deleteVehicle(
        @Path("vehicleId") vehicleId: Long
    ): Single<Response<ApiResponse<List<ParkingVehicle>>>>

    @GET("v3/parking/all-reservations")
    fun getReservations(
    ): Single<Response<ApiResponse<List<ParkingReservation>>>>

    /**
     * The serviceId is always sent. A null reservationId or regNumber is left out of the query, so
     * the request may carry either one, both or neither.
     */
    @GET("v3/parking/reservations/details")
    fun getParkingReservationDetails(
        @Query("serviceId") serviceId: Long,
        @Query("id") reservationId: Long?,
        @Query("regNumber") regNumber: String?
    ): Single<Response<ApiResponse<ParkingReservation>>>

    /**
     * Prolonging returns a ParkingReservation, the same type the details lookup returns.
     */
    @POST("v3/parking/{extraId}/prolong")
    fun prolongParkingReservation(
        @Path("extraId") extraId: Long,
        @Body parkingQrProlongRequest: ParkingQrProlongRequest
    ): Single<Response<ApiResponse<ParkingReservation>>>

    /**
     * Pays by zone rather than by extraId. The body type differs from payParkingByExtraId, but
     * both calls yield a ParkingPaymentResponse.
     */
    @POST("v3/parking/zones/{zoneId}/pay")
    fun payParkingZone(
        @Header("X-Velreno-Payment-UUID") paymentUUID: String,
        @Path("zoneId") zoneId: Long,
        @Body parkingPaymentRequest: ParkingPaymentRequest
    ): Single<Response<ApiResponse<ParkingPaymentResponse>>>

    @POST("v3/parking/{extraId}/pay")
    fun payParkingByExtraId(
        @Header("X-Velreno-Payment-UUID") paymentUUID: String,
        @Path("extraId") extraId: Long,
        @Body parkingPaymentByExtraIdRequest: ParkingPaymentByExtraIdRequest
    ): Single<Response<ApiResponse<ParkingPaymentResponse>>>

    /**
     * Unlike the two payment calls, the cost calculation sends no payment UUID header.
     */
    @POST("v3/parking/{extraId}/calculation")
    fun calculateParkingCost(
        @Path("extraId") extraId: Long,
        @Body parkingCostCalculationRequest: ParkingCostCalculationRequest
    ): Single<Response<ApiResponse<ParkingCostCalculationResult>>>

    /**
     * The result is a Boolean wrapped in ApiResponse.
     */
    @POST("v3/parking/{extraId}/open-barrier")
    fun openBarrier(
        @Path("extraId") extraId: Long,
        @Body parkingOpenBarrierRequest: ParkingOpenBarrierRequest
    ): Single<Response<ApiResponse<Boolean>>>
}
