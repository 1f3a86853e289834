/*
 * Polls bus locations for the bound route selection on a repeating timer, passing results and
 * errors to a listener. startPolling sets up the timer and event-bus subscriptions that drop the
 * timer on PauseEvent and rebuild it on ResumeEvent, while stopPolling drops both. Each tick goes
 * through requestBusLocations, which records the routes and start time of the request. The
 * completion callback clears these and records the end time, so the next timer can work out its
 * delay.
 */
package kz.velreno.ui.module.buspayment.buslocation

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.common.extensions.mapMutable
import kz.velreno.util.RepeatingTimer
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.BusRepository
import kz.velreno.data.entity.bus.BusLocationCollection
import kz.velreno.events.EventBus
import kz.velreno.events.model.PauseEvent
import kz.velreno.events.model.ResumeEvent
import kz.velreno.connectivity.ConnectivityChecker
import kz.velreno.ui.base.contract.VisibilityListener
import kz.velreno.ui.module.buspayment.model.RouteItem

class BusLocationPresenter(
    private val api: RequestExecutor,
    private val busPaymentInteractor: BusRepository,
    private val eventBus: EventBus,
    private val networkStatus: ConnectivityChecker
) {
    /**
     * These three stay null until bind is called; with no selectedRoutes, an empty route list is
     * requested.
     */
    private var loadingState: VisibilityListener? = null
    private var selectedRoutes: List<RouteItem>? = null
    private var resultHandler: BusLocationListener? = null

    private val disposables = CompositeDisposable()

    private var started = false

    private var refreshTimer: RepeatingTimer? = null

    private var busLocationRequest: Disposable? = null

    /**
     * Sorted route numbers of the latest request; both times are 0 when no value applies, so
     * requestStartTime is 0 when no request is in flight and lastRequestEndTime is 0 while one is.
     */
    private var lastRequestedRoutes: List<String>? = null
    private var requestStartTime = 0L
    private var lastRequestEndTime = 0L

    fun bind(loadingState: VisibilityListener, selectedRoutes: List<RouteItem>, resultHandler: BusLocationListener) {
        this.loadingState = loadingState
        this.selectedRoutes =  selectedRoutes
        this.resultHandler = resultHandler
    }

    fun startPolling() {
        if (started) return

        // When offline, no timer is created here, but the subscriptions below are still made, so a
        // later ResumeEvent schedules one without checking connectivity.
        if (networkStatus.isConnected()) {
            scheduleRefresh()
        }
        started = true

        disposables.add(eventBus.subscribeAction(PauseEvent::class) {
            if (started) {
                releaseRefreshTimer()
            }
        })
        disposables.add(eventBus.subscribeAction(ResumeEvent::class) {
            if (started) {
                scheduleRefresh()
            }
        })
    }

    fun stopPolling() {
        if (!started) {
            return
        }
        releaseRefreshTimer()
        // Only the event subscriptions are cleared; an in-flight request keeps running unless
        // cancelRequest is used.
        disposables.clear()
        started = false
    }

    private fun scheduleRefresh() {
        if (refreshTimer != null) return

        val routesChanged = hasRouteChanged(getSelectedRouteNumbers())
        // A changed route selection is fetched at once; otherwise wait out the rest of the interval since the last response.
        val initialDelay = if (routesChanged) {
            0L
        } else {
            // E.g. a response 2000 ms ago gives 5000 - 2000 = 3000 ms; while a request is in
            // flight, lastRequestEndTime is 0, so the difference is huge and the delay clamps to
            // 0.
            maxOf(0L, REFRESH_INTERVAL_MS - (System.currentTimeMillis() - lastRequestEndTime))
        }
        val timer = RepeatingTimer(REFRESH_INTERVAL_MS, intervalMillis = initialDelay) {
            requestBusLocations()
        }
        refreshTimer = timer
        timer.start()
    }

    private fun releaseRefreshTimer() {
        refreshTimer?.stop()
        refreshTimer = null
    }

    private fun requestBusLocations() {
        val routeNumbers = getSelectedRouteNumbers()

        // A request is skipped only if one is in flight, it started under 5000 ms ago and the
        // routes are unchanged; one started 6000 ms ago is disposed and reissued.
        if (hasPendingRequest() && isRequestRecent() && hasRouteChanged(routeNumbers).not()) {
            return
        }

        busLocationRequest?.disposeSafely()

        busLocationRequest = api.execute(
            source = busPaymentInteractor.fetchBusLocations(routeNumbers.orEmpty()),
            loadingVariable = loadingState,
            onResult = { locations -> locations?.let { resultHandler?.onBusLocationsLoaded(it) } },
            onComplete = ::onBusLocationRequestComplete,
            handleException = { resultHandler?.onError(it); true },
        )
        lastRequestedRoutes = routeNumbers
        requestStartTime = System.currentTimeMillis()
        lastRequestEndTime = 0L
    }

    private fun onBusLocationRequestComplete() {
        busLocationRequest = null
        requestStartTime = 0L
        lastRequestEndTime = System.currentTimeMillis()

        if (started && networkStatus.isConnected()) {
            // Runs only if polling was not stopped during the request and the device is still
            // online.
            refreshTimer?.start()
        }
    }

    private fun hasRouteChanged(routeNumbers: List<String>?): Boolean {
        val previousRoutes = lastRequestedRoutes
        return when {
            routeNumbers == null && previousRoutes == null -> false
            routeNumbers == null || previousRoutes == null -> true
            routeNumbers.size != previousRoutes.size -> true
            else -> routeNumbers.withIndex().any { (index, number) -> number != previousRoutes[index] }
        }
    }

    private fun getSelectedRouteNumbers(): List<String>? {
        // Yields null before bind; the sort gives a stable order for hasRouteChanged.
        return selectedRoutes?.mapMutable { it.getBusRoute().routeNumber }?.apply { sort() }
    }

    fun restartPolling() {
        stopPolling()
        startPolling()
    }

    fun cancelRequest() {
        stopPolling()
        busLocationRequest?.disposeSafely()
        busLocationRequest = null
    }

    private fun hasPendingRequest(): Boolean = busLocationRequest != null

    /**
     * With requestStartTime at 0, the elapsed time is huge, so this is false.
     */
    private fun isRequestRecent(): Boolean = System.currentTimeMillis() - requestStartTime < REFRESH_INTERVAL_MS

    interface BusLocationListener {
        fun onBusLocationsLoaded(busLocations: BusLocationCollection)
        fun onError(throwable: Throwable)
    }

    companion object {
        private const val REFRESH_INTERVAL_MS = 5000L
    }

}
