/*
 * Declares Retrofit calls that fetch the whole banner collection as BannerInfo and a single Banner
 * by its id.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.entity.misc.Banner
import kz.velreno.data.entity.misc.BannerInfo
import retrofit2.Response
import retrofit2.http.*

interface BannerApi {

    /**
     * Получить баннеры с сервера
     */
    @GET("v3/banners")
    fun getBanners(): Single<Response<ApiResponse<BannerInfo>>>

    // The id here is a Long, while most other endpoints in these interfaces take Int ids.
    @GET("v3/banners/{id}")
    fun getBanner(@Path("id") id: Long): Single<Response<ApiResponse<Banner>>>

}
