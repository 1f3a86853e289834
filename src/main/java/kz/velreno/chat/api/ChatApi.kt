/*
 * Retrofit chat endpoints: fetch the chat password, and post phone hashes to learn which contacts
 * match. Both return the raw Response so status and error body stay readable.
 */
package kz.velreno.chat.api

import io.reactivex.Single
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.chat.api.dto.ApiContact
import kz.velreno.data.chat.api.dto.ChatPasswordResponse
import kz.velreno.data.chat.api.dto.MatchContactsRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ChatApi {
    @GET("v3/chat-password")
    fun getChatPassword(): Single<Response<ApiResponse<ChatPasswordResponse>>>

    @POST("v3/user/phones")
    fun matchVelrenoContacts(@Body request: MatchContactsRequest): Single<Response<ApiResponse<List<ApiContact>>>>
}
