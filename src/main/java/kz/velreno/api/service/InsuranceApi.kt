/*
 * Retrofit endpoints for insurance: the provider list, policy history, and two parallel flows
 * named by the Freedom and Halyk method prefixes. Each flow looks up a driver by iin and a vehicle
 * by regNumber, then starts a payment with its own init request type. Only the Freedom methods add
 * a redirect URL and a separate confirm call. All lookups send their inputs as query parameters,
 * so the iin and the registration number appear in the request URL.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.response.ApiResponse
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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface InsuranceApi {

    @GET("v3/insurance/providers")
    fun getInsuranceCompanies(): Single<Response<ApiResponse<List<InsuranceCompany>>>>

    @GET("v3/insurance/history")
    fun getInsurancePolicies(): Single<Response<ApiResponse<List<InsurancePolicy>>>>

    @GET("v3/freedom-finance/redirectUrl")
    fun getFreedomRedirectUrl(): Single<Response<ApiResponse<FreedomRedirectResponse>>>

    @GET("v3/freedom-finance/driver")
    fun getFreedomDriver(
        @Query("iin") iin: String
    ): Single<Response<ApiResponse<Driver>>>

    @GET("v3/freedom-finance/vehicle")
    fun getFreedomVehicle(
        @Query("regNumber") regNumber: String
    ): Single<Response<ApiResponse<Vehicle>>>

    @POST("v3/freedom-finance/init-payment")
    fun initFreedomPayment(
        @Body request: InsuranceInitPaymentRequest
    ): Single<Response<ApiResponse<InsuranceInitPaymentResponse>>>

    /**
     * Confirmation is a POST with no body, and both values go in the query. For example,
     * insuranceId 42 yields ?insuranceId=42&mainIin= followed by the given value.
     */
    @POST("v3/freedom-finance/confirm-payment")
    fun confirmFreedomPayment(
        @Query("insuranceId") insuranceId: Int,
        @Query("mainIin") mainIin: String
    ): Single<Response<ApiResponse<InsuranceConfirmPaymentResponse>>>

    @GET("v3/insurance-halyk/driver")
    fun getHalykDriver(
        @Query("iin") iin: String
    ): Single<Response<ApiResponse<Driver>>>

    @GET("v3/insurance-halyk/vehicle")
    fun getHalykVehicle(
        @Query("regNumber") regNumber: String
    ): Single<Response<ApiResponse<Vehicle>>>

    /**
     * This flow uses its own request and response types and has no confirm call in this interface.
     */
    @POST("v3/insurance-halyk/init-payment")
    fun initHalykPayment(
        @Body request: InsuranceHalykInitPaymentRequest
    ): Single<Response<ApiResponse<InsuranceHalykInitPaymentResponse>>>
}
