/*
 * Wraps the Bilim API calls as RxJava Singles that turn raw Retrofit responses into Result values
 * through the shared ResponseParser. It keeps one in-memory subscription list, tagged with the
 * provider id it was loaded for. A successful subscription fetch fills that list. Fetching
 * providers, a successful create or delete, and the two clearing methods empty it. Bill history
 * runs the incoming-bills and payment-history calls in parallel on the IO scheduler and zips them
 * into one result.
 */
package kz.velreno.repository

import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.result.Success
import kz.velreno.api.service.BilimApi
import kz.velreno.data.api.request.BilimPaymentRequest
import kz.velreno.data.api.request.BilimSubscriptionRequest
import kz.velreno.data.entity.bilim.BilimHistoryResult
import kz.velreno.data.entity.bilim.BilimIncomingBillItem
import kz.velreno.data.entity.bilim.BilimPaymentDetail
import kz.velreno.data.entity.bilim.BilimPaymentHistoryItem
import kz.velreno.data.entity.bilim.BilimProvider
import kz.velreno.data.entity.bilim.BilimService
import kz.velreno.data.entity.bilim.BilimSubscription
import retrofit2.Response

class BilimRepository(private val bilimApi: BilimApi, private val responseParser: ResponseParser) {

    /**
     * Holds the last subscription list that came back with a value. Null means the next
     * fetchSubscriptions call goes to the network.
     */
    private var subscriptionsCache: List<BilimSubscription>? = null
    /**
     * Holds the provider the cached list belongs to. Clearing the cache leaves this id in place,
     * but it is only compared once the list is non-null again.
     */
    private var subscriptionsCacheProviderId: Int? = null

    fun fetchProviders(): Single<Result<List<BilimProvider>>> {
        // The cache is dropped when this method is called, not when the Single is subscribed, so
        // even an unsubscribed call clears it.
        subscriptionsCache = null
        return bilimApi.getBilimProviders().map(responseParser.mapper())
    }

    fun fetchServices(providerId: Int): Single<Result<List<BilimService>>> = bilimApi.getBilimServices(providerId).map(responseParser.mapper())

    /**
     * The cache is checked when this method is called, not when the Single is subscribed. A Single
     * built before a later invalidation still replays the old list. The cached list is only used
     * for the providerId it was fetched for.
     */
    fun fetchSubscriptions(providerId: Int): Single<Result<List<BilimSubscription>>> =
        subscriptionsCache?.takeIf { subscriptionsCacheProviderId == providerId }?.let { subscriptions ->
            Single.just(Success(subscriptions))
        } ?: bilimApi.getBilimSubscriptions(providerId).map(object : Function<Response<ApiResponse<List<BilimSubscription>>>, Result<List<BilimSubscription>>> {
            override fun apply(response: Response<ApiResponse<List<BilimSubscription>>>): Result<List<BilimSubscription>> {
                val result = responseParser.toResult(response)
                // Only a result with a non-null value updates the cache. Otherwise the previous
                // list and provider id stay untouched.
                result.value?.also { subscriptions ->
                    subscriptionsCache = subscriptions
                    subscriptionsCacheProviderId = providerId
                }
                return result
            }
        })

    fun createSubscription(providerId: Int, subscription: BilimSubscriptionRequest): Single<Result<Boolean>> =
        bilimApi.subscribeBilim(providerId, subscription).map(object : Function<Response<ApiResponse<Boolean>>, Result<Boolean>> {
            override fun apply(response: Response<ApiResponse<Boolean>>): Result<Boolean> {
                val result = responseParser.toResult(response)
                // The cache is invalidated only on success, so the next fetchSubscriptions reloads
                // a list that includes the new subscription.
                if (result.isSuccess) {
                    subscriptionsCache = null
                }
                return result
            }
        })

    fun deleteSubscription(providerId: Int, serviceId: Int): Single<Result<Boolean>> =
        bilimApi.deleteBilimSubscription(providerId, serviceId).map(object : Function<Response<ApiResponse<Boolean?>>, Result<Boolean>> {
            override fun apply(response: Response<ApiResponse<Boolean?>>): Result<Boolean> {
                val result = responseParser.toResult(response)
                // A successful delete invalidates the cache the same way; a failed delete keeps
                // the cached list.
                if (result.isSuccess) {
                    subscriptionsCache = null
                }
                return result
            }
        })

    /**
     * Does the same as clearSubscriptionsCache. The provider id is kept but ignored until a new
     * list is cached.
     */
    fun invalidateSubscriptionsCache() {
        subscriptionsCache = null
    }

    fun clearSubscriptionsCache() {
        subscriptionsCache = null
    }

    fun fetchBillHistory(providerId: Int, serviceId: Int): Single<Result<BilimHistoryResult>> {
        // Giving each source its own subscribeOn lets zip start both requests on IO threads at
        // once instead of one after the other.
        val incomingBills = fetchIncomingBills(providerId, serviceId).subscribeOn(Schedulers.io())
        val paymentHistory = fetchPaymentHistory(providerId, serviceId).subscribeOn(Schedulers.io())

        // For example, if bills fail and history succeeds, the combiner returns a Success that
        // carries the history list.
        return Single.zip(incomingBills, paymentHistory, BilimHistoryCombiner)
    }

    fun fetchIncomingBills(providerId: Int, serviceId: Int): Single<Result<List<BilimIncomingBillItem>>> =
        bilimApi.getBilimIncomingBills(providerId, serviceId).map(responseParser.mapper())

    fun fetchPaymentHistory(providerId: Int, serviceId: Int): Single<Result<List<BilimPaymentHistoryItem>>> =
        bilimApi.getBilimPaymentHistory(providerId, serviceId).map(responseParser.mapper())

    fun fetchPaymentDetail(providerId: Int, serviceId: Int, paymentId: Int): Single<Result<BilimPaymentDetail>> =
        bilimApi.getBilimPaymentDetail(providerId, serviceId, paymentId).map(responseParser.mapper())

    fun makePayment(providerId: Int, serviceId: Int, paymentRequest: BilimPaymentRequest): Single<Result<Boolean>> =
        bilimApi.payBilimSubscription(paymentRequest.paymentUUID, providerId, serviceId, paymentRequest).map(responseParser.mapper())

    fun rejectIncomingBill(providerId: Int, invoiceId: Long): Single<Result<Boolean>> =
        bilimApi.cancelBilimInvoice(providerId, invoiceId).map(responseParser.mapper())
}
