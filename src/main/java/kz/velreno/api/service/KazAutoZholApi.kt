package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.domain.BalanceResponse
import kz.velreno.data.api.response.domain.HistoryResponse
import kz.velreno.data.entity.auto.BalanceRequest
import kz.velreno.data.entity.payment.Bill
import retrofit2.Response
import retrofit2.http.*

interface KazAutoZholApi {

    //автобаланс
    @GET("v3/kaz-auto-zhol/balance")
    fun getKazAutoZholBalance(
        @Query("vehicleNumber") vehicleNumber: String
    ): Single<Response<ApiResponse<BalanceResponse>>>

    //оплата КазАвтоЖол
    @POST("v3/kaz-auto-zhol/payment")
    fun payKazAutoZhol(@Body request: BalanceRequest): Single<Response<ApiResponse<Bill>>>

    //история КазАвтоЖол
    @GET("v3/kaz-auto-zhol/vehicle-history")
    fun getVehicleHistory(): Single<Response<ApiResponse<HistoryResponse>>>

}
