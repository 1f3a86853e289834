/*
 * Fetches the promo for one service id from the service bonus API and turns the response into a
 * Result with the shared parser; nothing is cached.
 */
package kz.velreno.repository

import io.reactivex.Single
import kz.velreno.api.service.ServiceBonusApi
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.data.entity.services.ServicePromo

class ServicePromoRepository(
    private val responseParser: ResponseParser,
    private val servicePromoApi: ServiceBonusApi,
) {
    fun fetchServicePromo(serviceId: Int): Single<Result<ServicePromo>> =
        servicePromoApi.getServicePromo(serviceId).map(responseParser.mapper())
}
