/*
 * Keeps the user's latest balance in a replaying processor and refreshes it from the balance API.
 * Each fetch parses the response, pushes its value (possibly null) to subscribers and, when
 * non-null, saves it to the startup data store. A logout drops the pending request and pushes
 * null, while a notification event triggers a reload. Readers can take the current value, wait for
 * the first non-null one, or observe changes on the main thread.
 */
package kz.velreno.repository

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.processors.BehaviorProcessor
import kz.velreno.api.result.RequestExecutor
import kz.velreno.api.result.Result
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.service.BalanceApi
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.data.entity.core.Balance
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.events.EventBus
import kz.velreno.events.model.NotificationEvent
import kz.velreno.preferences.StartupDataStore
import kz.velreno.util.ValueHolder

class BalanceInteractor(
    private val api: RequestExecutor,
    private val balanceApi: BalanceApi,
    private val balanceHistoryInteractor: BalanceHistoryRepository, responseParser: ResponseParser,
    private val startupDataCache: StartupDataStore, eventBus: EventBus, logoutInteractor: LogoutObserver
) {
    private val responseParser = responseParser
    /**
     * Values are wrapped in ValueHolder so that a null balance can be emitted, and the processor
     * replays the latest one to each new subscriber.
     */
    private val balanceRelay = BehaviorProcessor.create<ValueHolder<Balance?>>()
    private var balanceSubscription: Disposable? = null
    /**
     * Pending callbacks are run on each successful reload and cleared when that reload completes.
     */
    private val callbacks = ArrayList<()->Unit>()

    init {
        logoutInteractor.observeLogoutWith {
            cleanup()
        }
            eventBus.subscribeFunction(NotificationEvent::class) {
                loadBalance()
            }
    }

    fun fetchBalance(forceRefresh: Boolean): Single<Result<Balance>>  {
        return balanceApi.getBalance()
            .map { response ->
                val balanceResult = responseParser.toResult(response)
                // This publishes even on failure, when the value is null and subscribers see no
                // balance.
                publishBalance(balanceResult.value)
                balanceResult
            }
    }
    fun getCurrentBalance() = balanceRelay.value?.value
    fun hasBalance(): Boolean = getCurrentBalance() != null

    fun getBalanceSingle(): Single<Balance> = balanceRelay
            .filter(NonNullBalancePredicate).map(BalanceExtractor).firstOrError()

    fun loadBalance(dialog: SelectionCounter? = null, callback: (() -> Unit)? = null) {
        // The callback is inserted at the front, so the newest callback runs first.
        if (callback != null) callbacks.add(0, callback)
        // Only one reload is kept. A new call disposes the previous request, but that request's
        // callbacks stay queued and run with this one.
        balanceSubscription?.disposeSafely()
        balanceSubscription = api.execute(
                fetchBalance(true), dialog, onSuccess = {
            callbacks.forEach { it() }
        }, onComplete = {
            callbacks.clear()
            balanceSubscription?.disposeSafely()
            balanceSubscription = null
        })
        // Balance history is marked stale on every reload request.
        balanceHistoryInteractor.needsRefresh = true
    }

    fun refreshBalance(){
        loadBalance();
    }
    fun publishBalance(balance: Balance?) {
        balanceRelay.onNext(ValueHolder(balance))
        if (balance != null) {
            startupDataCache.updateBalance(balance)
        }
    }

    private fun cleanup() {
        balanceSubscription?.disposeSafely()
        publishBalance(null)
    }

    /**
     * The caller must dispose the returned Disposable. onBackpressureLatest drops intermediate
     * values that a slow main thread cannot keep up with, and null holders are skipped.
     */
    fun observeBalanceChanges(onBalanceChange: (Balance) -> Unit) = balanceRelay
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (value) ->
                if (value != null) {
                    onBalanceChange(value)
                }
    }

    private object NonNullBalancePredicate : Predicate<ValueHolder<Balance?>> {
        override fun test(t: ValueHolder<Balance?>): Boolean = !(t.value == null)
    }

    private object BalanceExtractor : Function<ValueHolder<Balance?>, Balance> {
        override fun apply(t: ValueHolder<Balance?>): Balance = t.value!!
    }
}
