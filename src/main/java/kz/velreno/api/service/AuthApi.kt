/*
 * Declares the Retrofit endpoints for startup data, update checks and authentication. Each call
 * returns an RxJava Single that wraps the raw Retrofit Response, so callers can read the HTTP
 * status as well as the body. Every call except requestOAuthToken returns the ApiResponse envelope
 * with a typed payload. requestOAuthToken returns OAuthResponse directly and sends its credentials
 * as form-encoded fields with an Authorization header.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.AuthRequest
import kz.velreno.data.api.request.OrganizationAuthRequest
import kz.velreno.data.api.request.RegistrationSubmitSmsRequest
import kz.velreno.data.api.request.ResetOrganizationPasswordRequest
import kz.velreno.data.api.request.ResetPasswordRequest
import kz.velreno.data.api.request.SetPasswordRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.domain.CheckIinBinResponse
import kz.velreno.data.api.response.domain.CheckPhoneNumberResponse
import kz.velreno.data.api.response.domain.OAuthResponse
import kz.velreno.data.api.response.domain.RegistrationSubmitSmsResponse
import kz.velreno.data.api.response.domain.VelrenoUpdateInfo
import kz.velreno.data.api.response.domain.StartupDataResponse
import kz.velreno.data.api.response.domain.ValidationResponse
import retrofit2.Response
import retrofit2.http.*

interface AuthApi {

    // Sends the platform code, OS version, model and build number as query parameters;
    // getUpdateInfo sends the same four.
    @GET("v3/startup-data")
    fun getStartupData(
        @Query(value = "platform") platform: Int,
        @Query(value = "osVersion") osVersion: String,
        @Query(value = "model") model: String,
        @Query(value = "build") build: Int,
    ): Single<Response<ApiResponse<StartupDataResponse>>>


    // Takes the same device query parameters as getStartupData but returns VelrenoUpdateInfo
    // instead.
    @GET("v3/update-info")
    fun getUpdateInfo(
        @Query(value = "platform") platform: Int,
        @Query(value = "osVersion") osVersion: String,
        @Query(value = "model") model: String,
        @Query(value = "build") build: Int,
    ): Single<Response<ApiResponse<VelrenoUpdateInfo>>>


    /**
     * Получение токена для авторизации
     */
    @FormUrlEncoded
    @POST("authorization/oauth/token")
    fun requestOAuthToken(
        @Header("Authorization") authorization: String,
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String,
    ): Single<Response<OAuthResponse>>

    /**
     * Авторизация организации
     */
    @POST("v3/auth/organization")
    fun authOrganization(@Body body: OrganizationAuthRequest): Single<Response<ApiResponse<CheckIinBinResponse>>>

    // Uses the same SetPasswordRequest body as setPassword, so only the path decides which kind of
    // account the password is set for.
    @POST("v3/auth/organization/password")
    fun setOrganizationPassword(@Body request: SetPasswordRequest): Single<Response<ApiResponse<Any?>>>

    /**
     * Отправка СМС на номер пользователя
     */
    @POST("v3/auth/sms")
    fun sendResetPasswordSms(@Body body: ResetPasswordRequest): Single<Response<ApiResponse<Any?>>>

    /**
     * Проверить на регистрацию
     */
    @POST("v3/auth/user")
    fun checkUser(@Body body: AuthRequest): Single<Response<ApiResponse<CheckPhoneNumberResponse>>>

    // Posts the SMS confirmation body to the user path and returns a RegistrationSubmitSmsResponse
    // inside the envelope.
    @POST("v3/auth/user/sms/confirm")
    fun confirmRegistrationSms(@Body request: RegistrationSubmitSmsRequest): Single<Response<ApiResponse<RegistrationSubmitSmsResponse>>>

    // Returns ApiResponse<Any?>, so there is no typed payload and the outcome is read from the
    // HTTP status and the envelope.
    @POST("v3/auth/organization/reset-password")
    fun resetOrganizationPassword(@Body request: ResetOrganizationPasswordRequest): Single<Response<ApiResponse<Any?>>>

    // Shares its body type with setOrganizationPassword but posts to the user-level password path.
    @POST("v3/auth/password")
    fun setPassword(@Body request: SetPasswordRequest): Single<Response<ApiResponse<Any?>>>

    // The hash travels as a query parameter, so Retrofit URL-encodes it before sending.
    @GET("v3/auth/organization/validate-hash")
    fun validateOrganizationHash(@Query("hash") hash: String): Single<Response<ApiResponse<ValidationResponse>>>
}
