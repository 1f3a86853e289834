/*
 * Exposes balance lookup, vehicle history and balance top-up calls from KazAutoZholApi. Each call
 * passes the raw response through responseParser.mapper() to get a Result. No caching or shared
 * state is kept.
 */
package kz.velreno.repository

import io.reactivex.Single
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.service.KazAutoZholApi
import kz.velreno.data.api.response.domain.BalanceResponse
import kz.velreno.data.api.response.domain.HistoryResponse
import kz.velreno.data.entity.auto.BalanceRequest
import kz.velreno.data.entity.payment.Bill

class VehicleBalanceRepository(
    private val qazAutoApi: KazAutoZholApi,
    private val responseParser: ResponseParser
) {

    /**
     * The vehicle number is passed unchanged to the API.
     */
    fun fetchBalance(vehicleNumber: String): Single<Result<BalanceResponse>> {
        return qazAutoApi.getKazAutoZholBalance(vehicleNumber)
            .map(responseParser.mapper())
    }

    fun fetchVehicleHistory(): Single<Result<HistoryResponse>> {
        return qazAutoApi.getVehicleHistory()
            .map(responseParser.mapper())
    }

    /**
     * Top-up returns a Bill for the payment instead of an updated balance.
     */
    fun replenishBalance(request: BalanceRequest): Single<Result<Bill>> {
        return qazAutoApi.payKazAutoZhol(request)
            .map(responseParser.mapper())
    }
}
