/*
 * Declares one Retrofit endpoint that fetches the PaymentPromo for a service id, with extra query
 * parameters supplied as a map.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.entity.payment.PaymentPromo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface PromoApi {
    @GET("v3/promo-action/service/{serviceId}")
    fun getServicePromo(
        @Path("serviceId") serviceId: Int,
        @QueryMap options: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<ApiResponse<PaymentPromo>>>
}
