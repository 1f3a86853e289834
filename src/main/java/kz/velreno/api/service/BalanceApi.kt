package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.payment.HistoryItem
import retrofit2.Response
import retrofit2.http.*

interface BalanceApi {

    /**
     * Получение информации о текущем балансе
     */
    @GET("v3/balance")
    fun getBalance(): Single<Response<ApiResponse<Balance>>>

    /**
     * История изменений баланса
     */
    @GET("v3/balance-history")
    fun getBalanceHistory(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Single<Response<ApiResponse<PaginationPage<HistoryItem>>>>

}
