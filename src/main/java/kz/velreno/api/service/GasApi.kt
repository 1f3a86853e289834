/*
 * Retrofit endpoints for gas brands, a single gas station, and paying at a station. Payment
 * returns a Bill.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.GasPaymentRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.entity.gas.GasBrand
import kz.velreno.data.entity.gas.GasStation
import kz.velreno.data.entity.payment.Bill
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GasApi {

    /**
     * cityId is optional, and a null value omits it from the query.
     */
    @GET("v3/gas-brands")
    fun getGasBrands(
        @Query("cityId") cityId: Int?
    ): Single<Response<ApiResponse<List<GasBrand>>>>

    @GET("v3/gas-stations/{gas_station_id}")
    fun getGasStation(
        @Path("gas_station_id") gasStationId: Int
    ): Single<Response<ApiResponse<GasStation>>>

    /**
     * The payment UUID travels as a header rather than inside GasPaymentRequest, the same header
     * the other payment calls in these interfaces use.
     */
    @POST("v3/operations/gas-stations/pay")
    fun payGasStation(
        @Header("X-Velreno-Payment-UUID") paymentUuid: String,
        @Body request: GasPaymentRequest
    ): Single<Response<ApiResponse<Bill>>>
}
