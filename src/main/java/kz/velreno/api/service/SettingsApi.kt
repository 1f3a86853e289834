/*
 * Declares Retrofit calls for user settings: a two-step password change, reading financial
 * settings and confirming a withdrawal limit change. The password change is a POST to the init
 * path followed by a PUT of the confirmation body. The write calls return untyped payloads, so
 * their outcome is read from the status and the envelope.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.ChangePasswordRequest
import kz.velreno.data.api.request.ConfirmChangePasswordRequest
import kz.velreno.data.api.request.ConfirmChangeWithdrawalLimitRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.domain.FinancialSettings
import retrofit2.Response
import retrofit2.http.*

interface SettingsApi {
    /**
     * Изменить пароль 1 шаг
     */
    @POST("v3/user/settings/password/init")
    fun initPasswordChange(@Body body: ChangePasswordRequest): Single<Response<ApiResponse<Any?>>>

    /**
     * Изменить пароль 2 шаг
     */
    @PUT("v3/user/settings/password")
    fun confirmPasswordChange(@Body body: ConfirmChangePasswordRequest): Single<Response<ApiResponse<Any?>>>


    // The only read call here; its path has no user segment, unlike the write paths.
    @GET("v3/settings/finance")
    fun getFinancialSettings(): Single<Response<ApiResponse<FinancialSettings>>>

    /**
     * Изменить лимит
     */
    @PUT("v3/user/settings/withdrawal-limit")
    fun confirmWithdrawalLimitChange(@Body body: ConfirmChangeWithdrawalLimitRequest): Single<Response<ApiResponse<Any?>>>

}
