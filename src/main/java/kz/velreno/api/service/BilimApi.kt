/*
 * Declares the Retrofit calls for the Bilim section. Their paths nest a service id, then a
 * subscription id, then an invoice id, or the history and incoming-bills segments below that.
 * Every path id is an Int except the invoice id in cancelBilimInvoice, which is a Long. Several
 * calls return a nullable Boolean, so a null payload has to be handled apart from false.
 */
package kz.velreno.api.service

import io.reactivex.Single
import kz.velreno.data.api.request.BilimPaymentRequest
import kz.velreno.data.api.request.BilimSubscriptionRequest
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.data.entity.bilim.BilimIncomingBillItem
import kz.velreno.data.entity.bilim.BilimPaymentDetail
import kz.velreno.data.entity.bilim.BilimPaymentHistoryItem
import kz.velreno.data.entity.bilim.BilimProvider
import kz.velreno.data.entity.bilim.BilimService
import kz.velreno.data.entity.bilim.BilimSubscription
import retrofit2.Response
import retrofit2.http.*

interface BilimApi {

    // Takes no parameters and returns the whole provider list.
    @GET("v3/bilim/providers")
    fun getBilimProviders(): Single<Response<ApiResponse<List<BilimProvider>>>>

    // The id becomes the path segment that comes before services.
    @GET("v3/bilim/{id}/services")
    fun getBilimServices(@Path("id") id: Int): Single<Response<ApiResponse<List<BilimService>>>>

    // Uses the same id segment as getBilimServices, followed by subscriptions.
    @GET("v3/bilim/{id}/subscriptions")
    fun getBilimSubscriptions(@Path("id") id: Int): Single<Response<ApiResponse<List<BilimSubscription>>>>

    // The three path values go in a fixed order: service id, subscription id, then invoice id.
    // Swapping subId and invoiceId still builds a valid URL, but it names a different resource.
    @GET("v3/bilim/{id}/subscriptions/{subId}/{invoiceId}")
    fun getBilimPaymentDetail(
        @Path("id") serviceId: Int,
        @Path("subId") subId: Int,
        @Path("invoiceId") invoiceId: Int,
    ): Single<Response<ApiResponse<BilimPaymentDetail>>>

    // Shares the service and subscription prefix with getBilimIncomingBills; only the last segment
    // differs.
    @GET("v3/bilim/{id}/subscriptions/{subId}/history")
    fun getBilimPaymentHistory(
        @Path("id") serviceId: Int,
        @Path("subId") subId: Int,
    ): Single<Response<ApiResponse<List<BilimPaymentHistoryItem>>>>

    // Same two-id prefix as the history call, ending in incoming-bills.
    @GET("v3/bilim/{id}/subscriptions/{subId}/incoming-bills")
    fun getBilimIncomingBills(
        @Path("id") serviceId: Int,
        @Path("subId") subId: Int,
    ): Single<Response<ApiResponse<List<BilimIncomingBillItem>>>>

    // The invoice id is a Long here, and the result is Boolean?, so a missing payload arrives as
    // null.
    @GET("v3/bilim/{id}/invoices/{invoiceId}/cancel")
    fun cancelBilimInvoice(
        @Path("id") serviceId: Int,
        @Path("invoiceId") invoiceId: Long,
    ): Single<Response<ApiResponse<Boolean?>>>

    // Each payment takes its own X-Velreno-Payment-UUID header, the same header used by invoice and
    // bus payments.
    @POST("v3/bilim/{id}/subscriptions/{subId}/pay")
    fun payBilimSubscription(
        @Header("X-Velreno-Payment-UUID") paymentUuid: String,
        @Path("id") serviceId: Int,
        @Path("subId") subId: Int,
        @Body request: BilimPaymentRequest,
    ): Single<Response<ApiResponse<Boolean>>>

    // Returns Boolean?; a null payload is a separate case from false.
    @DELETE("v3/bilim/{id}/subscriptions/{subId}")
    fun deleteBilimSubscription(
        @Path("id") serviceId: Int,
        @Path("subId") subId: Int,
    ): Single<Response<ApiResponse<Boolean?>>>

    // The path ends in the singular subscription, unlike the plural segment used by the other
    // subscription calls.
    @POST("v3/bilim/{id}/subscription")
    fun subscribeBilim(@Path("id") id: Int, @Body request: BilimSubscriptionRequest): Single<Response<ApiResponse<Boolean>>>
}
