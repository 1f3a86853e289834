/*
 * Read-only Retrofit endpoints for branch categories and the city list, each returning a Single of
 * the raw Response.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.entity.branch.BranchCategory
import kz.velreno.data.entity.core.City
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CategoryApi {

    @GET("v3/categories/info")
    fun getCategoryInfo(): Single<Response<ApiResponse<List<BranchCategory>>>>

    /**
     * This uses the same path as getCategoryInfo. Retrofit drops a null query value, so a null id
     * sends exactly the request getCategoryInfo sends, while id 5 adds ?id=5.
     */
    @GET("v3/categories/info")
    fun getCategoryInfoById(
        @Query("id") id: Int?
    ): Single<Response<ApiResponse<List<BranchCategory>>>>

    @GET("v3/categories/search")
    fun searchCategories(): Single<Response<ApiResponse<List<BranchCategory>>>>

    @GET("v3/info/cities")
    fun getCities(): Single<Response<ApiResponse<List<City>>>>
}
