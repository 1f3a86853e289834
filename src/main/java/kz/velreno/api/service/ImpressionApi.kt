/*
 * Retrofit endpoints for impressions: check whether one exists, fetch the available choices, and
 * post one.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.ImpressionRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.entity.impression.ImpressionAvailability
import kz.velreno.data.entity.impression.ImpressionFeedback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ImpressionApi {

    @GET("v3/impressions/exists")
    fun getImpressionAvailability(): Single<Response<ApiResponse<ImpressionAvailability>>>

    @GET("v3/impressions/choices")
    fun getImpressionChoices(): Single<Response<ApiResponse<List<ImpressionFeedback>>>>

    /**
     * The path keeps its trailing slash. Retrofit resolves it against the base URL as written, so
     * the request goes to v3/impressions/ and not to v3/impressions.
     */
    @POST("v3/impressions/")
    fun submitImpression(
        @Body request: ImpressionRequest
    ): Single<Response<ApiResponse<Any>>>
}
