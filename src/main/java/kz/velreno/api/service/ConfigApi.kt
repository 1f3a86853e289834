/*
 * Fetches the server configuration with one GET, delivered as a Single of the raw Response.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.domain.ServerConfig
import retrofit2.Response
import retrofit2.http.GET

interface ConfigApi {

    @GET("v3/config")
    fun getServerConfig(): Single<Response<ApiResponse<ServerConfig>>>
}
