/*
 * Declares one Retrofit call that fetches the ServicePromo for a service id given in the path.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.entity.services.ServicePromo
import retrofit2.Response
import retrofit2.http.*

interface ServiceBonusApi {

    @GET("v3/service-bonuses/{serviceId}")
    fun getServicePromo(
        @Path(value = "serviceId") serviceId: Int,
    ): Single<Response<ApiResponse<ServicePromo>>>

}
