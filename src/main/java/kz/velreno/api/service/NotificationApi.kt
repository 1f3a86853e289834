/*
 * Declares the Retrofit endpoints for paged notifications, marking notifications read, and
 * registering or unregistering the device's push token. Each method returns a Single of a
 * retrofit2 Response.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.MarkNotificationsReadRequest
import kz.velreno.data.api.request.UpdateFcmTokenRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.notification.VelrenoNotificationInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationApi {
    /**
     * A null page is dropped from the query string, so the request then goes out with no page
     * parameter.
     */
    @GET("v3/notifications")
    fun getNotifications(
        @Query("page") page: Int?
    ): Single<Response<ApiResponse<PaginationPage<VelrenoNotificationInfo>>>>

    @POST("v3/user-devices")
    fun registerDevice(@Body request: UpdateFcmTokenRequest): Single<Response<ApiResponse<Any>>>

    /**
     * The role id travels in the X-Velreno-Role-ID header, and the response body holds a list of
     * Ints.
     */
    @POST("v3/notifications/read")
    fun markNotificationsRead(
        @Header("X-Velreno-Role-ID") roleId: Int,
        @Body request: MarkNotificationsReadRequest
    ): Single<Response<ApiResponse<List<Int>>>>

    /**
     * Takes no arguments, unlike registerDevice, which posts an UpdateFcmTokenRequest.
     */
    @DELETE("v3/user-devices")
    fun unregisterDevice(): Single<Response<ApiResponse<Any>>>
}
