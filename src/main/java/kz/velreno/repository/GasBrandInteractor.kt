/*
 * Loads fuel brands with their stations, fetches single stations and pays for fuel. The brand list
 * request is cached only while it is in flight, so callers that arrive meanwhile share one result.
 * The cache is cleared when the request finishes or on logout. A successful payment triggers a
 * balance reload through BalanceInteractor.
 */
package kz.velreno.repository

import io.reactivex.Observable
import io.reactivex.Single
import kz.velreno.api.result.Result
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.service.GasApi
import kz.velreno.common.extensions.shareAndReplaySingle
import kz.velreno.data.api.request.GasPaymentRequest
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.gas.GasBrand
import kz.velreno.data.entity.gas.GasPistolSelection
import kz.velreno.data.entity.gas.GasStation
import kz.velreno.data.entity.payment.Bill

class GasBrandInteractor(
        private val balanceInteractor: BalanceInteractor,
        logoutInteractor: LogoutObserver,
    private val gasPaymentApi: GasApi,
    private val responseParser: ResponseParser
) {

            private var gasBrandsObservable: Observable<Result<List<GasBrand>>>? = null
    var refreshed = false
        private set

    init {
        logoutInteractor.observeLogoutWith {
            clearGasBrandsCache()
        }
    }

    fun clearGasBrandsCache(){
        refreshed = false
        gasBrandsObservable = null

    }

    private fun fetchGasBrands(gasTypeId: Int?): Observable<Result<List<GasBrand>>> =
        gasPaymentApi.getGasBrands(gasTypeId)
                .map { response ->
                    val brandsResult = responseParser.toResult(response)
                    // Every station is tagged with its owning brand's id in extraId.
                    brandsResult.value?.forEach { brand ->
                        brand.stations.forEach { station ->
                            station.extraId = brand.id
                        }
                    }
                    brandsResult
                }
                .doOnEvent { _, _ -> gasBrandsObservable = null }
            .shareAndReplaySingle()

    fun getGasBrands(gasTypeId: Int?, refresh: Boolean = false): Single<Result<List<GasBrand>>> {
        // gasTypeId is only used when nothing is in flight. A call with a different id during a
        // pending request receives that request's result.
        if (gasBrandsObservable == null) {
            gasBrandsObservable = fetchGasBrands(gasTypeId)
        }
        // refreshed only records that a refresh was asked for. It does not bypass the shared
        // request and is reset by clearGasBrandsCache.
        if (refresh) {
            refreshed = true;
        }
        return gasBrandsObservable!!
                .firstOrError()
    }
    fun getGasStation(stationId: Int) : Single<Result<GasStation>>{
        return gasPaymentApi.getGasStation(stationId)
            .map(responseParser.mapper())
    }
    fun payForGas(gasPistolSelection: GasPistolSelection, amount: Money, withBonus: Boolean, discountId: Int?, paymentUuid: String): Single<Result<Bill>> =
            gasPaymentApi.payGasStation(
                    paymentUuid,
                    GasPaymentRequest(
                            gasPistolSelection.pistol!!.gasTypeId!!,
                            gasPistolSelection.pistol!!.id,
                            gasPistolSelection.pump!!.id,
                        gasPistolSelection.station!!.id,
                                amount,
                                withBonus,
                                discountId,
                            paymentUuid)
            )
                    .map { response ->
                        val paymentResult = responseParser.toResult(response)
                        // The balance is refreshed only after a successful payment.
                        if (paymentResult.isSuccess) {
                            balanceInteractor.loadBalance()
                        }
                        paymentResult
                    }
}
