/*
 * Declares one Retrofit call that posts a promo code redemption and returns the result in the
 * ApiResponse envelope.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.PromocodeRedeemRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.domain.PromocodeRedeemResponse
import retrofit2.Response
import retrofit2.http.*

interface PromocodeApi {

    @POST("v3/promocodes/redeem")
    fun redeemPromocode(@Body request: PromocodeRedeemRequest): Single<Response<ApiResponse<PromocodeRedeemResponse>>>

}
