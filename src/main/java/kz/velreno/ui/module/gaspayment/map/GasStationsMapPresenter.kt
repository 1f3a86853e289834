/*
 * Loads gas stations, frames the map camera and sends a tapped station on to pump selection.
 * Stations from every brand are collected as items and handed to the fragment controller as
 * markers. Once a user location arrives, each item's liters is set to its distance from the user.
 * The camera is fitted automatically once, either to all stations or to the user and the nearest
 * station, with cameraFitted and routeShown preventing repeats. The result is published through
 * cameraPositionData, and onPause registers the presenter as a location listener that onDestroy
 * removes.
 */
package kz.velreno.ui.module.gaspayment.map

import androidx.databinding.ObservableField
import com.yandex.mapkit.map.CameraPosition
import kz.velreno.R
import kz.velreno.config.map.MapViewConstants
import kz.velreno.data.entity.gas.GasPistolSelection
import kz.velreno.data.entity.gas.GasStation
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.GasBrandInteractor
import kz.velreno.repository.UserProfileService
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.router.Router
import kz.velreno.location.LocationListener
import kz.velreno.location.LocationTracker
import kz.velreno.location.UserLocation
import kz.velreno.ui.module.gaspayment.GasPaymentView
import kz.velreno.ui.module.gaspayment.view.GasStationConfirmer
import kz.velreno.ui.module.gaspayment.items.GasStationItem
import kz.velreno.ui.module.map.camera.constrainMaxZoom
import kz.velreno.ui.module.map.camera.createCameraPosition
import kz.velreno.ui.module.map.util.GeoPoint

class GasStationsMapPresenter(
        private val api: RequestExecutor,
        private val gasPaymentInteractor: GasBrandInteractor,
        private val gasPaymentUtils: GasStationConfirmer,
        private val gasPistolSelection: GasPistolSelection,
        private val router: Router,
        private val userLocationProvider: LocationTracker,
        private val userInteractor: UserProfileService,
        private val analytics: AppAnalytics
) : BasePresenter<GasPaymentView>(), LocationListener {

    /**
     * The fragment assigns this in createPresenter, and reading it before that throws.
     */
    lateinit var controller: GasStationsMapFragment

    private var userLocation: UserLocation? = null
    /**
     * This becomes true after any automatic framing, and onPause applies its city default only
     * while it is false.
     */
    private var cameraFitted = false
    /**
     * The nearest-station framing happens once per presenter, while distances keep updating.
     */
    private var routeShown = false

    val loadingState = SelectionCounter()

    /**
     * Each item's liters holds the distance to the user that updateMap computes.
     */
    private val stations = mutableListOf<GasStationItem>()

    val cameraPositionData = ObservableField<CameraPosition>()

    private fun loadStations() {
        // This appends every brand's stations for the user's city and then refreshes the markers
        // and the camera on success.
        viewDisposables.add(api.execute(gasPaymentInteractor.getGasBrands(userInteractor.user?.cityId, true), loadingState, { brands ->
            brands.forEach { brand ->
                stations += brand.stations.map { GasStationItem(it) }
            }
            refreshStations()
        }))
    }

    private fun refreshStations() {
        // This local list shadows the field and holds plain GasStation objects for the controller.
        val stations = stations.map { it.gasStation }
        controller.setStations(stations)

        if (userLocation != null) {
            updateMap()
        } else {
            // Stations without a geo point are left out, so with 3 stations and one lacking
            // coordinates the camera frames 2.
            val points = stations.mapNotNull { it.getGeoPoint() }
            moveCamera(points)
            cameraFitted = true
        }
    }

    fun onStationClicked(gasStation: GasStation) {
        openStation(gasStation)
    }

    private fun openStation(station: GasStation) {
        analytics.logGasLocationPressed(station.id)

        // The station fetch runs only from the confirmation callback, and userLocation may still
        // be null here.
        gasPaymentUtils.confirmStationVisit(userLocation, station) {
            viewDisposables.add(api.execute(gasPaymentInteractor.getGasStation(station.id), loadingState, { updatedStation ->
                gasPistolSelection.station = updatedStation
                // The fetched station is stored in gasPistolSelection even when it has no pumps.
                if (updatedStation.pumps.isNullOrEmpty()) {
                    getView()?.showInfo(R.string.error_no_available_pumps)
                } else {
                    router.navigate("gas_pumps")
                }
            }))
        }
    }

    private fun showNearestStationRoute() {
        userLocation?.let { userLocation ->
            // Stations without a known distance are considered the farthest
            stations.minBy { it.liters ?: Float.MAX_VALUE }?.let { nearestStation ->
                nearestStation.gasStation.getGeoPoint()?.let { gasStationPoint ->
                    val userPoint = GeoPoint(userLocation)
                    // If the nearest station has no geo point, nothing moves, yet updateMap still
                    // marks the route as shown.
                    moveCamera(listOf(userPoint, gasStationPoint))
                }
            }
        }
    }

    private fun updateMap() {
        userLocation?.let { userLocation ->
            if (stations.isNotEmpty()) {
                val userPoint = GeoPoint(userLocation)
                // Distances are recomputed on every location update, even though the framing below
                // runs only once.
                stations.forEach { item ->
                    item.gasStation.getGeoPoint()?.let { item.liters = userPoint.distanceTo(it) }
                }
                if (!routeShown) {
                    showNearestStationRoute()
                    cameraFitted = true
                    routeShown = true
                }
                // Returning here skips the fallback fit below.
                return
            }
        }
        // No user location or no stations yet: fit the camera to all stations once
        if (!cameraFitted) {
            val points = stations.mapNotNull { it.gasStation.getGeoPoint() }
            moveCamera(points)
            cameraFitted = true
        }
    }

    private fun moveCamera(points: List<GeoPoint>) {
        // A null position means the map isn't available, and then nothing is published.
        controller.computeCameraPosition(points)?.let { position ->
            cameraPositionData.set(position.constrainMaxZoom(17f))
        }
    }

    override fun onLocationChanged(location: UserLocation?) {
        // A null location clears the stored one, so updateMap falls back to fitting all stations
        // if no fit has happened yet.
        this.userLocation = location

        updateMap()
    }

    override fun onDestroy() {
        super.onDestroy()

        loadingState.reset()
        userLocationProvider.removeListener(this)
    }

    override fun onShow() {
        super.onShow()

        // Stations load only when the interactor's refreshed flag is false.
        if (!gasPaymentInteractor.refreshed) loadStations()
    }

    override fun onPause() {
        super.onPause()

        val user = userInteractor.user
        val city = user?.city
        // With no fit yet, the camera uses the city center at zoom 10.2, or DEFAULT_MAP_CENTER
        // when there is no city, and a city without a center leaves the camera unchanged.
        if (!cameraFitted) {
            if (city != null) {
                city.center?.let { cameraPositionData.set(createCameraPosition(it, 10.2f)) }
            } else {
                cameraPositionData.set(createCameraPosition(MapViewConstants.DEFAULT_MAP_CENTER, 10.2f))
            }
        }

        // From here onLocationChanged can call updateMap, until onDestroy removes the listener.
        userLocationProvider.addListener(this)
    }
}
