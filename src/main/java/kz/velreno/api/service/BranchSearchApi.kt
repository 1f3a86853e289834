/*
 * Declares Retrofit calls for branch search suggestions, map search and a client profile lookup.
 * Retrofit leaves out any @Query argument that is null, so every search filter is optional.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.domain.UserSearchResult
import kz.velreno.data.entity.branch.Branch
import kz.velreno.data.entity.misc.SearchSuggestions
import retrofit2.Response
import retrofit2.http.*

interface BranchSearchApi {

    /**
     * Получение подсказок для поиска
     */
    @GET("v3/branches/search/suggestions")
    fun getSearchSuggestions(
        @Query("categoryId") categoryId: Int?,
        @Query("cityId") cityId: Int?,
        @Query("query") query: String?,
    ): Single<Response<ApiResponse<SearchSuggestions>>>

    // The map=true flag is fixed in the path, and Retrofit appends the query values after it. A
    // null longitude or latitude is left out.
    @GET("v3/branches/search?map=true")
    fun searchBranchesOnMap(
        @Query("categoryId") categoryId: Int?,
        @Query("cityId") cityId: Int?,
        @Query("query") query: String?,
        @Query("longitude") longitude: Double?,
        @Query("latitude") latitude: Double?,
    ): Single<Response<ApiResponse<List<Branch>>>>

    // The phone or IIN value becomes a URL path segment; type is sent as a separate query
    // parameter.
    @GET("v3/profile/clients/{value}")
    fun getUserProfile(@Path("value") phoneOrIin: String, @Query("type") type: String): Single<Response<ApiResponse<UserSearchResult>>>

}
