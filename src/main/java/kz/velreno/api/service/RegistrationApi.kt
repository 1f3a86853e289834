package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.CreateOrganizationRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.domain.CreateOrganizationResponse
import kz.velreno.data.entity.core.User
import retrofit2.Response
import retrofit2.http.*

interface RegistrationApi {

    /**
     * Ввод персональных данных при регистрации
     */
    @POST("v3/registration/user")
    fun registerUser(@Body user: User): Single<Response<ApiResponse<User>>>

    /**
     * Получение данных юзера при регистрации
     */
    @GET("v3/registration/user")
    fun getRegistrationUser(): Single<Response<ApiResponse<User>>>

    /**
     * Регистрация организации
     */
    @POST("v3/organizations")
    fun createOrganization(@Body request: CreateOrganizationRequest): Single<Response<ApiResponse<CreateOrganizationResponse>>>

}
