/*
 * Redeems a promo code by wrapping the string in PromocodeRedeemRequest and passing PromocodeApi's
 * response through responseParser.mapper().
 */
package kz.velreno.repository

import io.reactivex.Single
import kz.velreno.api.result.Result
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.service.PromocodeApi
import kz.velreno.data.api.request.PromocodeRedeemRequest
import kz.velreno.data.api.response.domain.PromocodeRedeemResponse

class PromoCodeRepository(
    private val promoCodeApi: PromocodeApi,
    private val responseParser: ResponseParser
) {

    fun redeemPromoCode(promocode: String): Single<Result<PromocodeRedeemResponse>> {
        return promoCodeApi
            .redeemPromocode(PromocodeRedeemRequest(promocode))
            .map(responseParser.mapper())
    }
}
