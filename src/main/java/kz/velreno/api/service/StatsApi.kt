package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.entity.stats.OrganizationStats
import kz.velreno.data.entity.stats.Stats
import retrofit2.Response
import retrofit2.http.*

interface StatsApi {

    /**
     * Получить статистику
     */
    @GET("v3/transaction-stats")
    fun getStats(): Single<Response<ApiResponse<Stats>>>

    /**
     * Статистика по организациям
     */
    @GET("v3/organization/transaction-stats")
    fun getOrganizationStats(): Single<Response<ApiResponse<OrganizationStats>>>

}
