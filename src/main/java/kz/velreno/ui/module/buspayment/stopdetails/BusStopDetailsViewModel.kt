/*
 * Holds the stop details panel state: the current stop, its routes wrapped as RouteItem, and the
 * subset also present on the parent map. Setting a stop rebuilds the route list, clears the view's
 * selection and then filters the list against the map presenter's routes. The resulting
 * selectedRoutes drive route visibility and the button text. applySelectedRoutes loads polylines
 * for the selection and hands copies to the map presenter, so both the controller and a
 * BusMapPresenter parent must exist first.
 */
package kz.velreno.ui.module.buspayment.stopdetails

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.common.extensions.onFieldChanged
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.router.util.post
import kz.velreno.repository.BusRepository
import kz.velreno.api.result.RequestExecutor
import kz.velreno.preferences.BusPrefs
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.bus.BusMapRoute
import kz.velreno.data.entity.bus.BusStop
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.base.BasePresenter
import kz.velreno.ui.module.buspayment.common.widget.BusRouteSelectionView
import kz.velreno.ui.module.buspayment.buslocation.BusMapPresenter
import kz.velreno.ui.module.buspayment.routefavorites.BusRoutePresenter
import kz.velreno.ui.module.buspayment.model.RouteItem

class BusStopDetailsViewModel(
        private val api: RequestExecutor,
        private val busPaymentInteractor: BusRepository,
        private val res: StringProvider,
        private val busPrefs: BusPrefs,
        private val routeListViewModel: BusRoutePresenter
) : BasePresenter<BaseView>(),
        BusRouteSelectionView.Delegate {

    val stop = ObservableField<BusStop>()
    val routes = ObservableField<List<RouteItem>>()
    val selectedRoutes = ObservableField<List<RouteItem>>()
    val routesLoadingState = SelectionCounter()

    val routesVisible = ObservableBoolean(true)
    val actionText = ObservableField<String>()

    private val backgroundColor = res.getColor(R.color.mainBackground)

    lateinit var controller: BusStopDetailsController

    /**
     * Sized by the stop's route id count, so a stop with 3 route ids gets the plural form for 3;
     * empty when no stop is set.
     */
    val busCountText: String
        get() {
            return stop.get()?.let { stop ->
                res.getQuantityString(R.plurals.plural_buses, stop.routeIds.size)
            } ?: ""
        }

    init {

        stop.onPropertyChanged {

            // refresh the bound properties that depend on the stop
            notifyPropertyChanged(25)

            // A stop with null routes leaves routes and selectedRoutes unchanged.
            stop.get()?.routes?.let { newRouteList ->
                val selectedRoutes = newRouteList.map {
                    RouteItem(it, backgroundColor)
                }.toMutableList()
                // The view's old selection is cleared before the new routes are published.
                controller.collapseRouteSelection()
                routes.set(selectedRoutes)

                // The match against the map's routes runs through post, not inside this listener.
                post {
                    this.selectedRoutes.set(matchSelectedRoutes(selectedRoutes))
                }
            }

        }

        selectedRoutes.onFieldChanged {

            // A null value keeps the previous visibility and action text.
            if (it == null) return@onFieldChanged

            val routeNumbers: List<String> = busPrefs.getRouteNumbers().orEmpty()
            // For example, an empty selection with two saved route numbers gives routesVisible
            // true and the show-all text, while no saved numbers hides the routes.
            when {
                it.isNotEmpty() -> {
                    routesVisible.set(true)
                    actionText.set(res.getString(R.string.action_show))
                }
                it.isEmpty() && routeNumbers.isEmpty() -> {
                    routesVisible.set(false)
                }
                it.isEmpty() && routeNumbers.isNotEmpty() -> {
                    routesVisible.set(true)
                    actionText.set(res.getString(R.string.action_show_all))
                }
            }
        }
    }

    /**
     * Keeps only items equal to one in the map presenter's copy and gives each that item's price.
     * For routes A, B, C with only B on the map, the result is [B] with B's map price.
     */
    private fun matchSelectedRoutes(routeItems: List<RouteItem>): List<RouteItem> {
        val mapRouteItems = requireMapViewModel().getRouteItemsCopy()
        return routeItems.mapNotNull { newItem ->
            val mapRouteItem = mapRouteItems.find { it == newItem }
            if (mapRouteItem != null) {
                newItem.setPrice(mapRouteItem.getPrice())
                newItem
            } else {
                null
            }
        }
    }

    /**
     * Throws ClassCastException unless the parent presenter is a BusMapPresenter.
     */
    private fun requireMapViewModel(): BusMapPresenter = getParentPresenter() as BusMapPresenter

    private fun showFavoriteMessage(favorite: Boolean) {
        val message = if (favorite) {
            R.string.success_add_to_favorites

        } else {
            R.string.success_remove_from_favorites
        }
        getView()?.showShortToast(message)
    }

    fun setStop(stop: BusStop?) {
        this.stop.set(stop)
    }

    /**
     * Order: toggle in the repository, flip the local flag, refresh the route list presenter, then
     * toast the new state.
     */
    override fun onRouteFavoriteClick(selectedRoute: RouteItem) {
        busPaymentInteractor.toggleFavourite(selectedRoute.getBusMapRoute())
        selectedRoute.favourite.set(!selectedRoute.favourite.get())
        routeListViewModel.updateFavoriteStates()
        showFavoriteMessage(selectedRoute.favourite.get())
    }

    fun applySelectedRoutes() {
        val routes = selectedRoutes.get() ?: return

        viewDisposables.add(api.execute(
                busPaymentInteractor.getBusMapRoutes(routes.map { it.getBusRoute().routeNumber }),
                routesLoadingState,
                { busMapRoutes: List<BusMapRoute> ->
                    for (selectedRoute in routes) {
                        // Matched by routeNumber; a route without a match keeps its previous
                        // polylines but is still passed to the map.
                        val busMapRoute = busMapRoutes.find { selectedRoute.getBusRoute().routeNumber == it.busRoute.routeNumber }
                        if (busMapRoute != null) selectedRoute.setRoutePolylines(busMapRoute.polyline, busMapRoute.altPolyline)
                    }
                    // The map presenter gets copy() results, not the items held here.
                    requireMapViewModel().onRoutesChanged(routes.map { it.copy() })
                }
        ))
    }

    fun showAllRoutes() {
        requireMapViewModel().closeRoute()
    }

    fun showSelectedRoutes() {
        requireMapViewModel().expandSheet()
    }
}
