/*
 * Loads the gas brands for the user's city, turns them into list items, and orders both the
 * stations and the brands by distance from the user. Each onPause logs the list opening, starts a
 * load unless one has already succeeded, and registers for location updates. A successful load and
 * every location update both call sortBrandsByDistance, so the order works whichever arrives
 * first. Tapping a station first goes through a visit confirmation. It then fetches the station's
 * details, stores them in the shared gasPistolSelection and opens the pumps screen.
 */
package kz.velreno.ui.module.gaspayment.stationlist

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.util.Comparator
import kz.velreno.R
import kz.velreno.common.extensions.forceSet
import kz.velreno.data.entity.gas.GasPistolSelection
import kz.velreno.data.entity.gas.GasStation
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.GasBrandInteractor
import kz.velreno.repository.UserProfileService
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.router.Router
import kz.velreno.location.LocationListener
import kz.velreno.location.LocationTracker
import kz.velreno.location.UserLocation
import kz.velreno.ui.module.gaspayment.GasPaymentView
import kz.velreno.ui.module.gaspayment.view.GasStationConfirmer
import kz.velreno.ui.module.gaspayment.items.GasBrandItem
import kz.velreno.ui.module.gaspayment.items.GasStationItem
import kz.velreno.ui.widget.repeater.TypedItem

class StationListPresenter(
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
     * Null until the first update, or whenever the tracker passes null. A null value makes the
     * next sort clear every distance and selection.
     */
    private var userLocation: UserLocation? = null
    /**
     * Becomes true only inside the success callback. reloadStations resets it, so a failed load is
     * retried on the next onPause.
     */
    private var stationsLoaded = false

    /**
     * The loading state passed to the station details request; onDestroy resets it.
     */
    val pumpsLoadingState = SelectionCounter()
    /**
     * The loading state passed to the brand list request; onDestroy resets it.
     */
    val stationsLoadingState = SelectionCounter()

    val gasBrands = ObservableField<List<TypedItem>>()
    val refreshFlag = ObservableBoolean(true)

    /**
     * The flag passed to each GasBrandItem depends on the number of brands, not stations. If
     * exactly one brand comes back, that item gets true.
     */
    private fun loadStations() {
        viewDisposables.add(api.execute(
            gasPaymentInteractor.getGasBrands(userInteractor.user?.cityId),
            stationsLoadingState, onResult = {
            val singleStation = it.size == 1
            gasBrands.set(it.map { brand ->
                GasBrandItem(
                    brand.id,
                    brand.name,
                    brand.logoUrl,
                    brand.stations.map(::GasStationItem),
                    brand.promoImage,
                    brand.promoInfo,
                    singleStation
                )
            })
            stationsLoaded = true
            sortBrandsByDistance()
        }))
    }

    /**
     * A station counts as nearby only when both positions are known and the user's location passes
     * isAccurate.
     */
    private fun isStationNearby(stationItem: GasStationItem): Boolean {
        val userLocation = userLocation ?: return false
        val stationLocation = stationItem.gasStation.getGeoPoint() ?: return false
        return userLocation.isAccurate() && userLocation.isNear(stationLocation)
    }

    private fun openStation(station: GasStation) {
        analytics.logGasListPressed(station.id)
        // The details request runs only inside the callback given to confirmStationVisit. The
        // current userLocation, possibly null, is handed over with the station.
        gasPaymentUtils.confirmStationVisit(userLocation, station) {
            viewDisposables.add(api.execute(
                gasPaymentInteractor.getGasStation(station.id),
                pumpsLoadingState,
                {
                    // The station is stored before the pump check, so the selection holds it even
                    // when the info message is shown. Pumps that are null or empty both lead to
                    // that message.
                    gasPistolSelection.station = it
                    if (it.pumps?.isNotEmpty() == true) {
                        router.navigate("gas_pumps")
                    } else {
                        getView()?.showInfo(R.string.error_no_available_pumps)
                    }
                }
            ))
        }
    }

    /**
     * Changes the station items in place, setting liters to the distance and updating the
     * selection, and then publishes the re-sorted list. It does nothing before the first load or
     * when the list is empty.
     */
    private fun sortBrandsByDistance() {
        val brandsList = gasBrands.get() ?: return
        if (brandsList.isEmpty())
            return

        val currentLocationPoint = userLocation?.toGeoPoint()

        // mapNotNull drops every item that is not a GasBrandItem, so those items vanish from the
        // published list.
        var sortedBrands = brandsList
            .mapNotNull { it as? GasBrandItem }
            .map {
                it.stations.forEach { station ->
                    if (currentLocationPoint != null) {
                        val stationPoint = station.gasStation.getGeoPoint()
                        // When the user's location is known but a station has no geo point, that
                        // station keeps its previous distance and selection.
                        if (stationPoint != null) {
                            station.liters = currentLocationPoint.distanceTo(stationPoint)
                            station.setSelected(isStationNearby(station))
                        }
                    } else {
                        // Without a location, every station loses its distance, so both
                        // comparators treat it as farthest.
                        station.liters = null
                        station.setSelected(false)
                    }
                }
                // Stations without a distance are treated as farthest, so they come last.
                val sortedStations = it.stations.sortedWith(DistanceComparator())
                it.stations = sortedStations
                it
            }
        // Brands are ordered by their closest station. A brand with no station distance uses
        // Float.MAX_VALUE instead.
        sortedBrands = sortedBrands.sortedWith(NearestStationComparator())

        // Runs even when the order has not changed, because the distances and selections were
        // changed in place.
        gasBrands.forceSet(sortedBrands)
    }

    fun onStationClick(stationUiModel: GasStationItem) {
        openStation(stationUiModel.gasStation)
    }

    fun reloadStations() {
        stationsLoaded = false
        // The cache is cleared before loading so the request does not return the previous brands.
        gasPaymentInteractor.clearGasBrandsCache()
        loadStations()
    }

    fun forceReloadStations() {
        refreshFlag.set(true)
        reloadStations()
    }

    override fun onLocationChanged(location: UserLocation?) {
        userLocation = location
        // Re-sorts right away. Before the first load this only stores the location, because the
        // sort returns early.
        sortBrandsByDistance()
    }

    override fun onDestroy() {
        super.onDestroy()
        pumpsLoadingState.reset()
        stationsLoadingState.reset()
        // Unregisters the listener that onPause adds.
        userLocationProvider.removeListener(this)
    }

    override fun onPause() {
        super.onPause()
        analytics.logGasListOpened()
        if (!stationsLoaded)
            loadStations()
        // Registered on every onPause.
        userLocationProvider.addListener(this)
    }

    private class DistanceComparator : Comparator<GasStationItem> {
        override fun compare(first: GasStationItem, second: GasStationItem): Int {
            // For example, liters 1200 against null compares 1200 with Float.MAX_VALUE, so the
            // station with a distance comes first. sortedWith is stable, so stations without a
            // distance keep their loaded order.
            return compareValues(first.liters ?: Float.MAX_VALUE, second.liters ?: Float.MAX_VALUE)
        }
    }

    private class NearestStationComparator : Comparator<GasBrandItem> {
        override fun compare(firstBrand: GasBrandItem, secondBrand: GasBrandItem): Int {
            // For example, stations at 500 and null give 500; a brand whose stations are all null,
            // or which has no stations, gives Float.MAX_VALUE.
            val firstNearestStationDistance = firstBrand
                .stations
                .minByOrNull {
                    it.liters ?: Float.MAX_VALUE
                }?.liters ?: Float.MAX_VALUE

            val secondNearestStationDistance = secondBrand
                .stations
                .minByOrNull {
                    it.liters ?: Float.MAX_VALUE
                }?.liters ?: Float.MAX_VALUE

            return compareValues(firstNearestStationDistance, secondNearestStationDistance)
        }
    }
}
