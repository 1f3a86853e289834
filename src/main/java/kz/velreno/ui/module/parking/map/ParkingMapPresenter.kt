/*
 * Presenter for a map of parking zones. It loads the zones for the user's city, turns them into
 * map markers, polylines and a searchable list sorted by distance, and sends a chosen zone to the
 * add-vehicle, intro or payment screen. Fetched zones go through setZones into allZones, and every
 * observable field is derived from that list. Location updates rewrite each item's amount and
 * re-sort the list, while two flags keep the camera from being fitted more than once per case.
 * onPause starts loading and registers the location listener, onResume registers the keyboard
 * listener, and onDestroy removes both.
 */
package kz.velreno.ui.module.parking.map

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.yandex.mapkit.map.CameraPosition
import kz.velreno.R
import kz.velreno.config.map.MapViewConstants
import kz.velreno.common.extensions.NonNullObservableField
import kz.velreno.common.extensions.onFieldChanged
import kz.velreno.data.entity.core.City
import kz.velreno.data.entity.parking.ParkingZone
import kz.velreno.device.keyboard.KeyboardVisibilityDetector
import kz.velreno.device.keyboard.KeyboardVisibilityListener
import kz.velreno.location.LocationListener
import kz.velreno.location.LocationTracker
import kz.velreno.location.UserLocation
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.ParkingRepository
import kz.velreno.repository.ServicePromoRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.resources.activity.ActivityProvider
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.ui.base.util.setSoftInputMode
import kz.velreno.navigation.BaseView
import kz.velreno.ui.promo.ServicePromoPresenter
import kz.velreno.router.Router
import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout.PanelState
import kz.velreno.ui.module.map.camera.asString
import kz.velreno.ui.module.map.camera.createCameraPosition
import kz.velreno.ui.module.map.camera.withZoom
import kz.velreno.ui.module.map.util.GeoPoint
import kz.velreno.ui.module.map.util.MapPoint
import kz.velreno.ui.module.map.util.MapPolyline
import kz.velreno.ui.module.map.util.calculateBoundingBox
import kz.velreno.ui.module.parking.addvehicle.AddVehicleViewModel
import kz.velreno.ui.module.parking.common.ParkingMarkerFactory
import kz.velreno.ui.module.parking.timer.ParkingZoneItem
import kz.velreno.ui.module.parking.intro.IntroViewModel
import kz.velreno.ui.module.parking.payment2.ParkingPaymentPresenter

/**
 * Registers itself as a location and keyboard listener in onPause and onResume and unregisters in
 * onDestroy, so callbacks stop once it is destroyed.
 */
class ParkingMapPresenter(
        private val api: RequestExecutor,
        private val activityProvider: ActivityProvider,
        private val keyboardVisibilityDetector: KeyboardVisibilityDetector,
        private val markerGenerator: ParkingMarkerFactory,
        private val parkingInteractor: ParkingRepository,
        private val router: Router,
        private val userInteractor: UserProfileService,
        private val userLocationProvider: LocationTracker,
        servicePromoInteractor: ServicePromoRepository
) : ServicePromoPresenter<BaseView>(api, servicePromoInteractor), LocationListener, KeyboardVisibilityListener {

    val loadingState = SelectionCounter()
    /**
     * Starts true and turns false only when a zone result arrives or the presenter is destroyed.
     */
    val loading: ObservableBoolean = ObservableBoolean(true)
    val mapPoints: ObservableField<List<MapPoint>> = ObservableField()
    val polylines: ObservableField<List<MapPolyline>> = ObservableField()
    val cameraPosition: ObservableField<CameraPosition> = ObservableField()
    /**
     * Holds allZones sorted by amount, ascending, and narrowed by searchQuery; it is rebuilt by
     * filterZones on every query, location or zone change.
     */
    val filteredZones = NonNullObservableField<List<ParkingZoneItem>>(emptyList())
    val servicePromoVisible = ObservableBoolean(false)
    val searchQuery = ObservableField<String>()
    val panelState = NonNullObservableField(PanelState.COLLAPSED)
    /**
     * The search bar is shown expanded while the zone panel is fully expanded.
     */
    val searchExpanded = ObservableBoolean(false)

    /**
     * Holds every loaded zone; setZones replaces its whole content, and updateZoneDistances
     * mutates the items in place.
     */
    private val allZones = ArrayList<ParkingZoneItem>()
    private var userLocation: UserLocation? = null
    /**
     * cameraFitted records any successful fit, and nearestPointFitted records a fit that used the
     * user location; fitMapToZones stops only when both are true.
     */
    private var cameraFitted = false
    private var nearestPointFitted = false
    /**
     * Set only in the success callback, so a failed fetch is retried on the next onPause.
     */
    private var zonesLoaded = false

    /**
     * Must be assigned before zones or a location arrive, because fitCameraTo dereferences it.
     */
    lateinit var controller: ZonesFragment

    init {
        searchQuery.onFieldChanged { filterZones() }
        panelState.onFieldChanged {
            searchExpanded.set(panelState.get() == PanelState.EXPANDED)
            notifyPropertyChanged(85)
        }
    }

    val pointClickListener: (MapPoint) -> Unit = { mapPoint -> onPointTapped(mapPoint) }

    /**
     * Returns true only when both a bounding box and a camera position could be computed. The
     * result is zoomed out by half a level, so a fit at zoom 14.0 is shown at 13.5.
     */
    private fun fitCameraTo(points: List<GeoPoint>): Boolean {
        val boundingBox = calculateBoundingBox(points)
        if (boundingBox != null) {
            val cameraPos = controller.boundingCameraPosition(boundingBox)
            if (cameraPos != null) {
                cameraPosition.set(cameraPos.withZoom(cameraPos.zoom - 0.5f))
                timber.log.Timber.d("Set map position to ${cameraPosition.get()?.asString()}")
                return true
            }
        }
        return false
    }

    /**
     * Fits map camera from [userLocation] to the nearest [mapPoints]
     */
    private fun fitToNearestPoint() {
        userLocation?.let {
            val points = mapPoints.get() ?: return
            val location = GeoPoint(it)
            // minBy returns null for an empty list, which the next check handles.
            val nearest = points.minBy { location.distanceTo(it.geoPoint) }
            // The flags are set only when the fit succeeds, so a later call tries again.
            if (nearest != null && fitCameraTo(listOf(location, nearest.geoPoint))) {
                cameraFitted = true
                nearestPointFitted = true
            }
        }
    }

    private fun loadZones() {
        val user = userInteractor.user
        // Falls back to City.NO_CITY when there is no user or the user has no city id.
        val cityId = user?.cityId ?: City.NO_CITY
        viewDisposables.add(api.execute(
                parkingInteractor.fetchParkingZones(cityId),
                loadingState,
                onResult = { zones ->
                    loading.set(false)
                    setZones(zones.map { ParkingZoneItem(it) })
                    zonesLoaded = true
                }
        ))
    }

    private fun showZoneActions(zone: ParkingZone) {
        viewDisposables.add(api.execute(
                parkingInteractor.fetchVehicles(),
                loadingState,
                onResult = { vehicles ->
                    when {
                        // With no vehicles, the add-vehicle screen opens whatever the zone type.
                        // With vehicles, only QR and UNCOVERED zones lead anywhere, and any other
                        // type does nothing.
                        vehicles.isEmpty() -> {
                            router.navigate(
                                    "parking_add_vehicle",
                                    AddVehicleViewModel.createBundle(zone.number, zone.parkingType)
                            )
                        }

                        else -> when (zone.parkingType) {
                            "QR" -> {
                                router.navigate(
                                        "parking_intro",
                                        IntroViewModel.buildArgs(zone.number, showDetail = true)
                                )
                            }

                            "UNCOVERED" -> {
                                router.navigate(
                                        "parking_payment",
                                        ParkingPaymentPresenter.createArguments(zone.number)
                                )
                            }
                        }
                    }
                }
        ))
    }

    private fun onPointTapped(point: MapPoint) {
        getView()?.activity?.hideKeyboard()
        // A zone matches when its id, converted to Int, equals the point id. A tap with no match
        // is ignored.
        allZones.find { it.zone.id.toInt() == point.id }?.let {
            showZoneActions(it.zone)
        }
    }

    /**
     * Stores the distance from the user in each item's amount. Zones without a geoPoint keep their
     * previous amount. The list is re-filtered whenever a location is known, even if no zones are
     * loaded yet.
     */
    private fun updateZoneDistances() {
        userLocation?.let { userLocation ->
            if (allZones.isNotEmpty()) {
                val location = GeoPoint(userLocation)
                allZones.forEach { zone ->
                    zone.zone.geoPoint?.let { point ->
                        zone.amount = location.distanceTo(point)
                    }
                }
            }
            filterZones()
        }
    }

    private fun updateMapObjects() {
        // Zones without a geoPoint get no marker, but the next line still builds a polyline for
        // every zone.
        mapPoints.set(allZones.mapNotNull {
            if (it.zone.geoPoint != null) markerGenerator.toMapPoint(it.zone) else null
        })
        polylines.set(allZones.map { MapPolyline(it.zone.polyLines, R.color.velrenoParkingBlue) })
    }

    private fun fitMapToZones() {
        if (cameraFitted && nearestPointFitted) return
        val location = userLocation
        val points = mapPoints.get()
        if (points.isNullOrEmpty()) return
        // A known location takes priority. For example, if zones load before any location, all
        // points are fitted and cameraFitted becomes true. When a location then arrives,
        // nearestPointFitted is still false, so the camera is fitted again to the user and the
        // nearest zone.
        if (location != null && !nearestPointFitted) {
            fitToNearestPoint()
        } else if (!cameraFitted) {
            if (fitCameraTo(points.map { it.geoPoint })) {
                cameraFitted = true
            }
        }
    }

    private fun filterZones() {
        // The match is case-insensitive and looks for the query inside either the zone number or
        // the address. A blank query shows every zone.
        val query = searchQuery.get()?.toLowerCase()
        val sorted = allZones.sortedBy { it.amount }
        if (query.isNullOrBlank()) {
            filteredZones.set(sorted)
        } else {
            filteredZones.set(
                    sorted.filter {
                        val number = it.zone.number.toLowerCase()
                        number.contains(query) || it.zone.address.toLowerCase().contains(query)
                    }
            )
        }
    }

    /**
     * Order matters: fitMapToZones reads mapPoints, which updateMapObjects has to set first.
     */
    private fun setZones(value: List<ParkingZoneItem>) {
        allZones.clear()
        allZones.addAll(value)
        filterZones()
        updateMapObjects()
        fitMapToZones()
    }

    /**
     * Only showing the keyboard changes the panel; hiding it leaves the panel state as it is.
     */
    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        if(visible){
            panelState.set(PanelState.EXPANDED)
        }
    }

    fun anchorPanel() {
        panelState.set(PanelState.ANCHORED)
    }

    fun isPanelCollapsed(): Boolean {
        return panelState.get() == PanelState.COLLAPSED
    }

    override fun onDestroy() {
        super.onDestroy()
        loading.set(false)
        userLocationProvider.removeListener(this)
        keyboardVisibilityDetector.removeListener(this)
    }

    override fun onHide() {
        super.onHide()
        servicePromoVisible.set(false)
    }

    override fun onPause() {
        super.onPause()

        if (!zonesLoaded) loadZones()
        loadPromo(32)

        val user = userInteractor.user
        val city = user?.city
        // The city or default center is applied only until a fit succeeds. A city that has no
        // center leaves the camera unchanged.
        if (!cameraFitted) {
            if (city != null) {
                val center = city.center
                if (center != null) {
                    cameraPosition.set(createCameraPosition(center, 10.2f))
                }
            } else {
                cameraPosition.set(createCameraPosition(MapViewConstants.DEFAULT_MAP_CENTER, 10.2f))
            }
        }

        userLocationProvider.addListener(this)
        activityProvider.activity?.setSoftInputMode(32)
    }

    override fun onResume() {
        super.onResume()
        keyboardVisibilityDetector.addListener(this)
    }

    /**
     * A null location clears userLocation, after which updateZoneDistances does nothing and the
     * fitting step skips the nearest-point case.
     */
    override fun onLocationChanged(location: UserLocation?) {
        userLocation = location
        fitMapToZones()
        updateZoneDistances()
    }

    fun goBack() {
        router.back()
    }

    fun showServicePromo() {
        servicePromoVisible.set(true)
        showPromoDialog()
    }

    /**
     * Hides the keyboard before navigating, the same as a tap on a map point.
     */
    fun onZoneSelected(parkingZoneUiModel: ParkingZoneItem) {
        getView()?.activity?.hideKeyboard()
        showZoneActions(parkingZoneUiModel.zone)
    }
}
