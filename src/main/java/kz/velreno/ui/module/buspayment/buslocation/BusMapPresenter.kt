/*
 * Presents a bus map screen by keeping observable states for a route sheet and a bottom sheet, the
 * selected stop or bus, and the chosen route items, and reacting whenever any of them changes.
 * Each panel-state change runs updateMap. updateMap starts polling on busLocationUpdater while the
 * map is visible, stops it otherwise, and may position the camera once. Polled results come back
 * through onBusLocationsLoaded and onError, which draw buses through the controller and keep the
 * selection and error text current. The controller must be assigned before any callback that uses
 * it runs, and isMapReady only turns true 300 ms after the first onResume.
 */
package kz.velreno.ui.module.buspayment.buslocation

import androidx.databinding.ObservableField
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.common.extensions.NonNullObservableField
import kz.velreno.common.extensions.cloneList
import kz.velreno.common.extensions.forceSet
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.common.extensions.replaceElements
import kz.velreno.common.extensions.throttle
import kz.velreno.core.system.permissions.PermissionChecker
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.exception.Api500Exception
import kz.velreno.data.entity.bus.BusLocation
import kz.velreno.data.entity.bus.BusLocationCollection
import kz.velreno.data.entity.bus.BusStop
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.events.EventBus
import kz.velreno.events.model.NetworkConnectedEvent
import kz.velreno.events.model.NetworkDisconnectedEvent
import kz.velreno.device.keyboard.KeyboardVisibilityDetector
import kz.velreno.device.keyboard.KeyboardVisibilityListener
import kz.velreno.location.LocationListener
import kz.velreno.location.LocationTracker
import kz.velreno.location.UserLocation
import kz.velreno.preferences.BusPrefs
import kz.velreno.repository.BusRepository
import kz.velreno.repository.ServicePromoRepository
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout.PanelState
import kz.velreno.ui.base.util.isCollapsed
import kz.velreno.ui.base.util.isExpanded
import kz.velreno.ui.module.buspayment.BusPaymentScreen
import kz.velreno.ui.module.buspayment.busmap.RouteColors
import kz.velreno.ui.module.buspayment.buslocation.BusLocationPresenter.BusLocationListener
import kz.velreno.ui.module.buspayment.model.BusDataHolder
import kz.velreno.ui.module.buspayment.model.LocationFare
import kz.velreno.ui.module.buspayment.model.PaymentLocations
import kz.velreno.ui.module.buspayment.model.RouteItem
import kz.velreno.ui.module.buspayment.routefavorites.BusRoutePresenter
import kz.velreno.ui.promo.ServicePromoPresenter
import kz.velreno.util.postDelayed2

/**
 * Listens for keyboard, user location and polling results. It adds itself as keyboard and location
 * listener in onPause and removes itself in onDestroy.
 */
class BusMapPresenter(
    private val analytics: AppAnalytics,
    api: RequestExecutor,
    private val busDataHolder: BusDataHolder,
    private val busLocationUpdater: BusLocationPresenter,
    private val busPaymentInteractor: BusRepository,
    private val busPrefs: BusPrefs,
    private val eventBus: EventBus,
    private val res: StringProvider,
    private val keyboardVisibilityDetector: KeyboardVisibilityDetector,
    private val permissions: PermissionChecker,
    private val userLocationProvider: LocationTracker,
    private val routeListViewModel: BusRoutePresenter,

    servicePromoInteractor: ServicePromoRepository
) : ServicePromoPresenter<BusPaymentScreen>(
    api,
    servicePromoInteractor
),
    KeyboardVisibilityListener,
    BackPressHandler,
    LocationListener,
    BusLocationListener {
    /**
     * Kept as a property because api is a plain constructor parameter and so is not visible inside
     * methods.
     */
    private val requestExecutor = api

    /**
     * Must be set before showInitialPosition, closeRoute, select*, onRoutesChanged,
     * onBusLocationsLoaded or the startup callback run, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controller: IntroMapFragment
    val errorLiveData = ObservableField<String>()
    val sheetStateLiveData = NonNullObservableField(PanelState.COLLAPSED)
    /**
     * Runs after each selection change, wrapped by the throttle helper with 100. A selection on
     * the same route number as last time, including null to null, returns at once. If no routes
     * are chosen, it fetches the selected bus's route and publishes it. For example, selecting a
     * bus on route 12 publishes one item for route 12.
     */
    val onLocationShown = throttle(100) {
        val newLocation = selectedLocationLiveData.get()?.location
        val newRouteNumber = newLocation?.routeNumber
        if (newRouteNumber == selectedLocation?.routeNumber) return@throttle

        selectedLocation = newLocation
        // Chosen routes are already drawn, so the single-route lookup only fills an otherwise
        // empty map.
        if (routeItems.isNotEmpty()) return@throttle
        if (newRouteNumber != null) {
            viewDisposables.add(requestExecutor.execute(busPaymentInteractor.getBusMapRoutes(listOf(newRouteNumber)),
            onResult = {
                val firstRoute = it.firstOrNull() ?: return@execute
                if (routeItems.isEmpty()) {
                    // routeItems is checked again because onRoutesLoaded or onRoutesChanged may
                    // have filled it while the request was pending. In that case the fetched route
                    // is dropped, and an empty response changes nothing.
                    val set = it.map { busRoute ->
                        val color = res.getColor(RouteColors.defaultColor)
                        RouteItem(busRoute, color).also { routeItem -> routeItem.setPrice(color) }
                    }
                    routeItemsLiveData.set(set)
                }
            }))
        } else {
            // A null route number means the selection was cleared, so this republishes the
            // still-empty list and removes the route that was looked up.
            routeItemsLiveData.set(routeItems)
        }
    }

    /**
     * Last location seen by onLocationShown, used only to detect a route change.
     */
    private var selectedLocation: BusLocation? = null
    /**
     * Stays true until the camera has been placed once, by fitting chosen routes or by centering
     * on the user, so later visits don't move it.
     */
    private var shouldAutoFit = true

    /**
     * First fix reported by onLocationChanged. It may be null.
     */
    private var userLocation: UserLocation? = null

    val bottomSheetStateLiveData = NonNullObservableField(PanelState.COLLAPSED)
    val selectedStopLiveData = ObservableField<BusStop>()
    val selectedLocationLiveData = ObservableField<LocationFare>()
    /**
     * The same instance is shared with busLocationUpdater in init and passed to the startup
     * request.
     */
    val mapViewState = SelectionCounter()
    private val disposables = CompositeDisposable()

    /**
     * Makes logBusMapOpened fire at most once per presenter.
     */
    private var analyticsSent = false
    /**
     * Blocks repeated closeRoute calls until its deferred clearing has run.
     */
    private var isRefreshing = false

    /**
     * Set false→true once, 300 ms after the first onResume. It gates the startup load, route
     * fitting in onRoutesLoaded, and polling in onShow.
     */
    private var isMapReady = false
    /**
     * Any slide that starts from a collapsed route sheet anchors it, which fires updateMap through
     * the listener in init.
     */
    val onSheetSlide = { _: Int ->
        if (sheetStateLiveData.get() == PanelState.COLLAPSED) {
            sheetStateLiveData.set(PanelState.ANCHORED)
        }
    }

    val routeItemsLiveData = ObservableField<List<RouteItem>>()
    /**
     * This same list instance is handed to busLocationUpdater in init, so it is only ever changed
     * in place with replaceElements and never reassigned.
     */
    private val routeItems: MutableList<RouteItem> = mutableListOf()

    init {
        sheetStateLiveData.onPropertyChanged {
            updateMap()
        }

        bottomSheetStateLiveData.onPropertyChanged {
            updateMap()
            // Collapsing the bottom sheet drops both selections so nothing stays highlighted.
            if (bottomSheetStateLiveData.get().isCollapsed) {
                selectedLocationLiveData.set(null)
                selectedStopLiveData.set(null)
            }
        }

        selectedStopLiveData.onPropertyChanged {
            collapseSheetIfEmpty()
        }

        // A change clears the bottom sheet when nothing is selected, then runs the route lookup
        // above.
        selectedLocationLiveData.onPropertyChanged {
            collapseSheetIfEmpty()
            onLocationShown()
        }

        // Shares the route list and counter with the poller and registers this presenter to
        // receive its results.
        busLocationUpdater.bind(
            mapViewState,
            routeItems,
            this
        )
    }

    /**
     * If routes are loaded, it fits them and marks the auto-fit done. With no saved route numbers,
     * it centers on the user instead. Without a known user location it returns early and leaves
     * shouldAutoFit true, so a later visible update tries again.
     */
    private fun showInitialPosition() {
        if (routeItems.isNotEmpty()) {
            resetSheet()
            shouldAutoFit = false
        }

        // When route numbers are saved but not loaded yet, it waits, and onRoutesLoaded does the
        // fitting later.
        if (busPrefs.getRouteNumbers().orEmpty().isEmpty()) {
            val userPosition = userLocation?.toGeoPoint() ?: return
            if (routeItems.isEmpty() && permissions.hasLocationPermission()) {
                controller.centerOnUser(userPosition)
                shouldAutoFit = false
            }
        }
    }

    /**
     * Called on every panel-state change. When the map is visible it may auto-fit, starts polling
     * and logs the opening once; otherwise it stops polling.
     */
    private fun updateMap() {
        if (isSheetExpanded()) {
            if (shouldAutoFit) {
                showInitialPosition()
            }
            startLocationUpdates()
            if (!analyticsSent) {
                analytics.logBusMapOpened()
                analyticsSent = true
            }
        } else {
            busLocationUpdater.stopPolling()
        }
    }

    private fun collapseSheetIfEmpty() {
        if (selectedStopLiveData.get() == null &&
            selectedLocationLiveData.get() == null) {
            bottomSheetStateLiveData.set(PanelState.COLLAPSED)
        }
    }

    /**
     * Publishes the routes, collapses the route sheet and lowers an expanded bottom sheet to
     * ANCHORED. Each state set that changes a value triggers updateMap.
     */
    private fun resetSheet() {
        routeItemsLiveData.set(routeItems)
        sheetStateLiveData.set(PanelState.COLLAPSED)
        if (bottomSheetStateLiveData.get().isExpanded) {
            bottomSheetStateLiveData.set(PanelState.ANCHORED)
        }

    }

    /**
     * Re-checks visibility so that onShow does not start polling behind an open sheet.
     */
    private fun startLocationUpdates() {
        if (isSheetExpanded()) {
            busLocationUpdater.startPolling()
        }
    }

    // True while the route sheet is collapsed and the bottom sheet is not expanded, i.e. the map is visible
    private fun isSheetExpanded(): Boolean {
        return sheetStateLiveData.get().isCollapsed && !bottomSheetStateLiveData.get().isExpanded
    }

    /**
     * Stops are fetched only on shows that happen before the map is marked ready, and are drawn
     * through the controller.
     */
    private fun loadStartupData() {
        if (isMapReady) return
        viewDisposables.add(requestExecutor.execute(busPaymentInteractor.fetchStartupData(), mapViewState, {
            controller.showBusStops(it.stops)
        }))
    }

    /**
     * Showing the keyboard expands the route sheet, which hides the map and stops polling through
     * updateMap. Hiding the keyboard leaves the state as it is.
     */
    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (visible) {
            sheetStateLiveData.set(PanelState.EXPANDED)
        }
    }

    fun onViewAttached() {
        getView()?.finishActivity()
    }

    /**
     * Clearing is deferred until the panel is idle. Clearing both selections then collapses the
     * bottom sheet through collapseSheetIfEmpty.
     */
    fun closeRoute() {
        if (isRefreshing) return
        isRefreshing = true
        controller.runWhenPanelIdle {
            selectedStopLiveData.set(null)
            selectedLocationLiveData.set(null)
            isRefreshing = false
        }
    }

    fun expandSheet() {
        bottomSheetStateLiveData.set(PanelState.EXPANDED)
    }

    fun hasSelectedStop(): Boolean =
        selectedStopLiveData.get() != null

    /**
     * The back press is consumed whenever the bottom sheet isn't collapsed, whatever consumed
     * says.
     */
    override fun handleBackPress(consumed: Boolean): Boolean {
        return if (!bottomSheetStateLiveData.get().isCollapsed) {
            closeRoute()
            true
        } else false
    }

    /**
     * Keeps only the first fix, because the listener is removed right away and re-added only in
     * onPause.
     */
    override fun onLocationChanged(location: UserLocation?) {
        userLocation = location
        // update location only once
        userLocationProvider.removeListener(this)
    }

    fun getRouteItemsCopy(): List<RouteItem> = routeItems.cloneList()

    /**
     * The identity check skips re-selecting the same object. Analytics is logged now even though
     * the selection itself is set later.
     */
    fun selectLocation(busLocation: LocationFare) {
        if (selectedLocationLiveData.get() === busLocation) return
        controller.whenPanelReady {
            selectedStopLiveData.set(null)
            selectedLocationLiveData.set(busLocation)
        }
        analytics.logBusLocationSelected()
    }

    fun selectStop(busStop: BusStop) {
        if (selectedStopLiveData.get() === busStop) return
        controller.whenPanelReady {
            selectedLocationLiveData.set(null)
            selectedStopLiveData.set(busStop)
        }
    }

    fun closeRouteFromUi() {
        closeRoute()
    }

    override fun clearViewDisposables() {
        super.clearViewDisposables()
        busLocationUpdater.cancelRequest()
    }

    /**
     * Replaces the shared list. Only on the first load while the map is ready and visible does it
     * fit the routes and restart polling; otherwise nothing is republished.
     */
    fun onRoutesLoaded(newRouteItems: List<RouteItem>?) {
        routeItems.replaceElements(newRouteItems)

        if (sheetStateLiveData.get().isCollapsed &&
            !bottomSheetStateLiveData.get().isExpanded &&
            isMapReady && shouldAutoFit) {
            shouldAutoFit = false
            resetSheet()
            busLocationUpdater.restartPolling()
         }
    }

    /**
     * A user-made route change always resets the screen. forceSet is needed because routeItems is
     * the same instance, so a plain set would not notify. A null list is saved as no route
     * numbers.
     */
    fun onRoutesChanged(newRouteItems: List<RouteItem>?) {
        routeItems.replaceElements(newRouteItems)
        selectedLocationLiveData.set(null)
        routeItemsLiveData.forceSet(routeItems)

        controller.resetLocationRenderer()
        busLocationUpdater.restartPolling()

        val routeNumbers = newRouteItems?.map { it.getBusRoute().routeNumber }.orEmpty()
        busPrefs.setRouteNumbers(routeNumbers)
        routeListViewModel.setSelectedRoutes(newRouteItems)

        sheetStateLiveData.set(PanelState.COLLAPSED)
        if (bottomSheetStateLiveData.get().isExpanded) {
            bottomSheetStateLiveData.set(PanelState.ANCHORED)
        }

        // Logged only when at least one route was chosen.
        if (routeNumbers.isNotEmpty()) {
            analytics.logBusRoutesSelected(routeNumbers)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        keyboardVisibilityDetector.removeListener(this)
        userLocationProvider.removeListener(this)
    }

    /**
     * Drops the network subscriptions added in onShow and stops polling while the screen is
     * hidden.
     */
    override fun onHide() {
        super.onHide()
        disposables.clear()
        busLocationUpdater.stopPolling()
    }

    override fun onShow() {
        super.onShow()
        loadStartupData()
        disposables.add(eventBus.subscribeAction(NetworkDisconnectedEvent::class) {
            errorLiveData.set(res.getString(kz.velreno.R.string.label_waiting_network))
        })

        disposables.add(eventBus.subscribeAction(NetworkConnectedEvent::class) {
            errorLiveData.set(null)
        })

        if (isMapReady) {
            startLocationUpdates()
        }
    }

    /**
     * Loads the promo for busDataHolder.extraId and registers the keyboard and location listeners.
     */
    override fun onPause() {
        super.onPause()
        loadPromo(busDataHolder.extraId)
        keyboardVisibilityDetector.addListener(this)
        userLocationProvider.addListener(this)
    }

    /**
     * Each resume before the map is ready schedules one delayed callback. The inner check makes
     * sure that only the first to run anchors the sheet and marks the map ready.
     */
    override fun onResume() {
        super.onResume()
        if (!isMapReady) {
            postDelayed2({
                // check if state changed during the delay
                if (!isMapReady) {
                    sheetStateLiveData.set(PanelState.ANCHORED)
                    isMapReady = true
                }
            }, 300)
        }
    }

    /**
     * Draws the polled buses together with the chosen routes, using gray as a color argument.
     */
    override fun onBusLocationsLoaded(locationCollection: BusLocationCollection) {
        controller.showBusLocations(
            PaymentLocations(
                locationCollection.locations,
                routeItems,
                res.getColor(kz.velreno.R.color.gray),
                locationCollection.isUpdated
            )
        )
        // keep the selected bus in sync with the fresh location data
        selectedLocationLiveData.get()?.let { selectedLocation ->
            val selectedLocationForNewData = locationCollection.locations
                .firstOrNull { it.boardNumber == selectedLocation.location.boardNumber }

            // Matches the selected bus by boardNumber and updates the same LocationFare in place,
            // so forceSet is needed to notify. If the bus is gone, clearing the selection may
            // collapse the bottom sheet.
            if (selectedLocationForNewData != null) {
                selectedLocation.location = selectedLocationForNewData
                selectedLocationLiveData.forceSet(selectedLocation)
            } else {
                selectedLocationLiveData.set(null)
            }
        }

        // A successful load also removes the waiting-for-network text.
        errorLiveData.set(null)
    }

    override fun onError(exception: Throwable) {
        // Only Api500Exception and IOException show the error text; any other failure clears it.
        if (exception !is Api500Exception && exception !is IOException) {
            errorLiveData.set(null)
        } else {
            errorLiveData.set(res.getString(kz.velreno.R.string.error_unexpected))
        }
    }
}
