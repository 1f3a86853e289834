/*
 * Retrofit endpoints for the client's gas coupons: fetch one by id, page through all of them,
 * filter by brand and gas type, and pass a coupon on with a PUT that carries a request body.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.CouponTransferRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.gascoupon.GasCoupon
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CouponApi {

    @GET("v3/coupon-clients/{id}")
    fun getCoupon(
        @Path("id") id: Int
    ): Single<Response<ApiResponse<GasCoupon>>>

    /**
     * Both paging values are required ints sent as query parameters. The result comes wrapped in
     * PaginationPage, unlike the bare list that filterCoupons returns.
     */
    @GET("v3/coupon-clients")
    fun getCoupons(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Single<Response<ApiResponse<PaginationPage<GasCoupon>>>>

    @GET("v3/coupon-clients/filter")
    fun filterCoupons(
        @Query("brandId") brandId: Int,
        @Query("gasTypeId") gasTypeId: Int
    ): Single<Response<ApiResponse<List<GasCoupon>>>>

    @PUT("v3/coupon-clients/pass")
    fun transferCoupon(
        @Body request: CouponTransferRequest
    ): Single<Response<ApiResponse<Any>>>
}
