/*
 * Retrofit endpoints for the user resource and roles: read and update the user, set push receipt,
 * and upload or delete an avatar.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.entity.core.Role
import kz.velreno.data.entity.core.User
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

interface UserApi {

    @GET("v3/user-roles")
    fun getUserRoles(): Single<Response<ApiResponse<List<Role>>>>

    @GET("v3/user")
    fun getUser(): Single<Response<ApiResponse<User>>>

    /**
     * The whole User is sent as the body, and a User comes back in ApiResponse.
     */
    @PUT("v3/user")
    fun updateUser(
        @Body user: User
    ): Single<Response<ApiResponse<User>>>

    /**
     * A bare Boolean is the entire body, so the converter writes just that value, for example
     * true, rather than an object.
     */
    @PUT("v3/role-settings/receive-push")
    fun setReceivePush(
        @Body receivePush: Boolean
    ): Single<Response<ApiResponse<Any>>>

    // The part name also carries the file name sent in Content-Disposition.
    @Multipart
    @POST("v3/user/avatar")
    fun uploadAvatar(
        @Part(value = "avatar\"; filename=\"avatar.png") avatar: RequestBody
    ): Single<Response<ApiResponse<User>>>

    /**
     * Deleting returns an untyped body, while uploadAvatar returns the User.
     */
    @DELETE("v3/user/avatar")
    fun deleteAvatar(): Single<Response<ApiResponse<Any>>>
}
