/*
 * Wraps the insurance endpoints of InsuranceApi for the Freedom and Halyk flows, turning each raw
 * response into a Result through ResponseParser. Driver, vehicle and policy lookups only map the
 * response and keep no state. Payment calls also record values from the response: confirmPayment,
 * fetchFreedomRedirect and initHalykPayment store redirectUrl, and both init calls store
 * insuranceId. Callers can read redirectUrl after such a call completes. A logout observer clears
 * these values and the providers cache.
 */
package kz.velreno.repository

import io.reactivex.Single
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.result.Success
import kz.velreno.api.service.InsuranceApi
import kz.velreno.data.api.response.domain.FreedomRedirectResponse
import kz.velreno.data.entity.insurance.Driver
import kz.velreno.data.entity.insurance.InsuranceCompany
import kz.velreno.data.entity.insurance.InsuranceConfirmPaymentResponse
import kz.velreno.data.entity.insurance.InsuranceHalykInitPaymentRequest
import kz.velreno.data.entity.insurance.InsuranceHalykInitPaymentResponse
import kz.velreno.data.entity.insurance.InsuranceInitPaymentRequest
import kz.velreno.data.entity.insurance.InsuranceInitPaymentResponse
import kz.velreno.data.entity.insurance.InsurancePolicy
import kz.velreno.data.entity.insurance.Vehicle

class InsuranceRepository(
    private val insuranceApi: InsuranceApi,
    private val responseParser: ResponseParser,
    logoutInteractor: LogoutObserver
) {

    /**
     * While this field is non-null, fetchProviders returns it without a network request.
     */
    private var providersCache: List<InsuranceCompany>? = null
    /**
     * Overwritten by initPayment and initHalykPayment, and cleared on logout.
     */
    private var insuranceId: Int? = null

    /**
     * Each call that sets this field overwrites it, so it is null when that call's response
     * carries no value. Only this class can write it.
     */
    var redirectUrl: String? = null
        private set


    private fun clearProvidersCache() {
        this.providersCache = null
    }

    init {
        // Clears per-user payment state when the user logs out.
        logoutInteractor.observeLogoutWith {
            redirectUrl = null
            this.insuranceId = null
            clearProvidersCache()
        }
    }

    fun confirmPayment(
        paymentId: Int,
        mainIin: String
    ): Single<Result<InsuranceConfirmPaymentResponse>> {
        return insuranceApi.confirmFreedomPayment(paymentId, mainIin)
            .map { res ->
                val result = responseParser.toResult(res)
                // The value is stored inside map, so it is updated only when a subscriber runs the
                // request.
                redirectUrl = result.value?.redirectUrl
                result
            }
    }

    fun fetchDriverByIin(iin: String): Single<Result<Driver>> {
        return insuranceApi.getFreedomDriver(iin)
            .map(responseParser.mapper())
    }

    fun fetchHalykDriver(iin: String): Single<Result<Driver>> {
        return insuranceApi.getHalykDriver(iin)
            .map(responseParser.mapper())
    }

    fun fetchHalykVehicle(regNumber: String): Single<Result<Vehicle>> {
        return insuranceApi.getHalykVehicle(regNumber)
            .map(responseParser.mapper())
    }

    /**
     * A cache hit returns without a request. Otherwise the cache is cleared and the companies are
     * fetched.
     */
    fun fetchProviders(): Single<Result<List<InsuranceCompany>>> {
        val cachedProviders: List<InsuranceCompany>? = providersCache
        if (cachedProviders != null) {
            return Single.just(Success(cachedProviders))
        }

        clearProvidersCache()

        return insuranceApi.getInsuranceCompanies()
            .map(responseParser.mapper())
    }

    fun fetchFreedomRedirect(): Single<Result<FreedomRedirectResponse>> {
        return insuranceApi.getFreedomRedirectUrl()
            .map { res ->
                val result = responseParser.toResult(res)
                redirectUrl = result.value?.redirectUrl
                result
            }
    }

    fun fetchVehicle(regNumber: String): Single<Result<Vehicle>> {
        return insuranceApi.getFreedomVehicle(regNumber)
            .map(responseParser.mapper())
    }

    fun fetchPolicies(): Single<Result<List<InsurancePolicy>>> {
        return insuranceApi.getInsurancePolicies()
            .map(responseParser.mapper())
    }

    /**
     * Stores both insuranceId and redirectUrl from the response, and null for both when parsing
     * gives no value.
     */
    fun initHalykPayment(request: InsuranceHalykInitPaymentRequest): Single<Result<InsuranceHalykInitPaymentResponse>> {
        return insuranceApi.initHalykPayment(request)
            .map { res ->
                val result = responseParser.toResult(res)
                insuranceId = result.value?.insuranceId
                redirectUrl = result.value?.redirectUrl
                result
            }
    }

    /**
     * Unlike initHalykPayment, this stores only insuranceId and leaves redirectUrl as it was.
     */
    fun initPayment(request: InsuranceInitPaymentRequest): Single<Result<InsuranceInitPaymentResponse>> {
        return insuranceApi.initFreedomPayment(request)
            .map { res ->
                val result = responseParser.toResult(res)
                insuranceId = result.value?.insuranceId
                result
            }
    }
}
