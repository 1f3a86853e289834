/*
 * Presents the bus route picker: it keeps data-bound state for the list, search box and confirm
 * button, filters routes by search text, tracks the selected routes and loads their polylines for
 * the parent BusMapPresenter. Startup data flows from loadStartupData through buildRouteItems,
 * which rebuilds the items, keeps earlier priced selections or preselects favourites, then sets
 * the selection and calls fetchPolylines, which hands copies to onRoutesLoaded. The loading flag
 * stops further startup fetches once that first pass ends. Confirming a selection calls
 * fetchSelectedPolylines, which forwards to onRoutesChanged instead. Changes to selectedRoutes
 * drive the button's text, colour and enabled state.
 */
package kz.velreno.ui.module.buspayment.routefavorites

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import io.reactivex.disposables.CompositeDisposable
import kz.velreno.R
import kz.velreno.base.BasePresenter
import kz.velreno.common.extensions.onFieldChanged
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.bus.BusMapRoute
import kz.velreno.data.entity.bus.BusRoutesStartupData
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.preferences.BusPrefs
import kz.velreno.repository.BusRepository
import kz.velreno.api.result.RequestExecutor
import kz.velreno.ui.module.buspayment.BusPaymentScreen
import kz.velreno.ui.module.buspayment.buslocation.BusMapPresenter
import kz.velreno.ui.module.buspayment.common.widget.BusRouteSelectionView
import kz.velreno.ui.module.buspayment.model.RouteItem
import kz.velreno.util.post2

class BusRoutePresenter(
    private val api: RequestExecutor,
    private val busPaymentInteractor: BusRepository,
    private val busPrefs: BusPrefs,
    private val res: StringProvider
) :
    BasePresenter<BusPaymentScreen>(), BusRouteSelectionView.Delegate {

    /**
     * Becomes true when the first load ends, either after polylines arrive or at once when nothing
     * was selected; while true, loadStartupData returns without fetching.
     */
    private var loading: Boolean = false
    /**
     * Passed to api.execute for the startup request and the first polyline request, while
     * selectionLoadingState goes only with the request from fetchSelectedPolylines.
     */
    val routesLoadingState: SelectionCounter = SelectionCounter()
    val selectionLoadingState: SelectionCounter = SelectionCounter()
    val refreshing: ObservableBoolean = ObservableBoolean(false)

    val searchQuery: ObservableField<String?> = ObservableField<String?>()
    val filteredRoutes: ObservableField<List<RouteItem>> = ObservableField<List<RouteItem>>()
    val selectedRoutes: ObservableField<List<RouteItem>> = ObservableField<List<RouteItem>>()

    /**
     * Unfiltered list that filterRoutes reads; only buildRouteItems replaces it, and
     * filteredRoutes holds the same item instances.
     */
    private var allRoutes: List<RouteItem> = emptyList()
    /**
     * Resolved once at construction and given to every RouteItem that buildRouteItems creates.
     */
    private val backgroundColor = res.getColor(R.color.mainBackground)

    val selectionEnabled: ObservableBoolean = ObservableBoolean(true)
    val buttonText: ObservableField<String?> = ObservableField<String?>()
    val buttonColor: ObservableInt = ObservableInt(res.getColor(R.color.colorAccent))
    val searchExpanded: ObservableBoolean = ObservableBoolean(false)
    val panelVisible: ObservableBoolean = ObservableBoolean(true)

    private val disposables = CompositeDisposable()

    init {
        // Any edit to the search text refilters from allRoutes right away.
        searchQuery.onPropertyChanged {
            this.filterRoutes()
        }

        // A non-empty selection shows the accent "show" button; an empty one with no saved
        // favourite numbers only disables selection, leaving text and colour as before; an empty
        // one with favourites shows a green "show all". A null value changes nothing.
        selectedRoutes.onFieldChanged { routes ->
            if (routes != null) {
                val favorites = busPrefs.getRouteNumbers().orEmpty()
                if (!routes.isEmpty()) {
                    this.selectionEnabled.set(true)
                    this.buttonText.set(res.getString(R.string.action_show))
                    this.buttonColor.set(res.getColor(R.color.colorAccent))
                } else if (routes.isEmpty() && favorites.isEmpty()) {
                    this.selectionEnabled.set(false)
                } else if (routes.isEmpty() && !favorites.isEmpty()) {
                    this.selectionEnabled.set(true)
                    this.buttonColor.set(res.getColor(R.color.green))
                    this.buttonText.set(res.getString(R.string.action_show_all))
                }
            }
        }
    }

    /**
     * Callers skip forwarding routes when the parent is missing or is not a BusMapPresenter.
     */
    private fun mapView(): BusMapPresenter? {
        val parent: BasePresenter<*>? = getParentPresenter()
        return if (parent is BusMapPresenter) parent else null
    }

    /**
     * Matching is a case-sensitive substring test on the route number, so query "1" keeps "12" and
     * "31" but drops "25"; a null or empty query restores every route.
     */
    private fun filterRoutes() {
        val query = searchQuery.get()
        if (query == null || query.isEmpty()) {
            filteredRoutes.set(allRoutes)
            return
        }
        val list = ArrayList<RouteItem>()
        for (route in allRoutes) {
            if ((route.getBusRoute().routeNumber.contains(query))) {
                list.add(route)
            }
        }
        filteredRoutes.set(list)
    }

    /**
     * Requests map routes for the given items' numbers, then gives each item the polylines of the
     * first returned BusMapRoute equal to its own; items with no match keep whatever polylines
     * they had.
     */
    private fun fetchPolylines(routes: List<RouteItem>) {
        val numbers = ArrayList<String>(routes.size)
        val iterator: Iterator<RouteItem> = routes.iterator()
        while (iterator.hasNext()) {
            numbers.add(iterator.next().getBusRoute().routeNumber)
        }
        disposables.add(
            api.execute(
                busPaymentInteractor.getBusMapRoutes(numbers),
                routesLoadingState,
                { busMapRoutes: List<BusMapRoute> ->
                    for (item in routes) {
                        // Each item rescans the response from the start, so the work grows with
                        // items times returned routes.
                        val mapRouteIterator = busMapRoutes.iterator()
                        var match: Any? = null
                        do {
                            if (!mapRouteIterator.hasNext()) {
                                match = null
                                break
                            }
                            match = mapRouteIterator.next()
                        } while (match != item.getBusMapRoute())
                        val route = match as BusMapRoute?
                        if (route != null) {
                            item.setRoutePolylines(route.polyline, route.altPolyline)
                        }
                    }
                    // The map presenter gets item.copy() results, not the instances held in this
                    // presenter's lists.
                    val mapPresenter: BusMapPresenter? = this.mapView()
                    if (mapPresenter != null) {
                        val list = ArrayList<RouteItem>(routes.size)
                        for (item in routes) {
                            list.add(item.copy())
                        }
                        mapPresenter.onRoutesLoaded(list)
                    }
                    // Marks the first load as finished, so later onPause calls no longer trigger
                    // loadStartupData's request.
                    this.loading = true
                })
        )
    }

    private fun loadStartupData() {
        if (this.loading) {
            return
        }
        // Drops any startup or polyline request still tracked here before the new one is added.
        disposables.clear()
        disposables.add(
            api.execute(
                busPaymentInteractor.fetchStartupData(),
                routesLoadingState,
                { startupData: BusRoutesStartupData ->
                    buildRouteItems(startupData.mapRoutes)
                })
        )
    }

    /**
     * Rebuilds all items from the startup routes and decides which are selected, then publishes
     * the list at once and the selection inside post2.
     */
    private fun buildRouteItems(routes: List<BusMapRoute>) {
        val existing: List<RouteItem>? = selectedRoutes.get()
        val newItems: ArrayList<RouteItem> = ArrayList<RouteItem>()
        val selectedItems: ArrayList<RouteItem> = ArrayList<RouteItem>()
        val favoriteItems: ArrayList<RouteItem> = ArrayList<RouteItem>()
        val favoriteNumbers: List<String> = busPrefs.getRouteNumbers().orEmpty()
        val iterator: Iterator<BusMapRoute> = routes.iterator()
        while (iterator.hasNext()) {
            val route = iterator.next()
            val item = RouteItem(route, backgroundColor)
            // Keep a previous selection together with its price, or preselect favourites on the first load
            if (existing != null && !existing.isEmpty()) {
                // RouteItems are matched with equals; a matched earlier item carries over only if
                // it had a price, so a previously selected route whose price is null ends up
                // unselected.
                val existingIterator: Iterator<*> = existing.iterator()
                var match: Any? = null
                do {
                    if (!existingIterator.hasNext()) {
                        match = null
                        break
                    }

                    val candidate = existingIterator.next()
                    if (candidate == item) {
                        match = candidate
                        break
                    }
                } while (candidate != item)

                val previous = match as RouteItem?
                if (previous != null) {
                    val price = previous.getPrice()
                    if (price != null) {
                        item.setPrice(price)
                        selectedItems.add(item)
                    }
                }
            } else if (favoriteNumbers.contains(route.busRoute.routeNumber)) {
                selectedItems.add(item)
                favoriteItems.add(item)
            }

            newItems.add(item)
        }
        // The list and the filtered view are replaced without applying the current search text.
        allRoutes = newItems
        filteredRoutes.set(newItems as List<RouteItem>)
        // The selection and the polyline request run together in the post2 block, after
        // filteredRoutes has been set.
        post2 {
            selectedRoutes.set(selectedItems as List<RouteItem>)
            if (!selectedItems.isEmpty()) {
                // A separate copy of selectedItems is what fetchPolylines uses and copies from.
                val routesToLoad = selectedItems.toList()
                fetchPolylines(routesToLoad)
            } else {
                // With nothing selected there are no polylines to wait for, so the first load
                // counts as finished here.
                loading = true
            }
        }
    }

    private fun showFavoriteMessage(added: Boolean) {
        val messageRes = if (added) R.string.success_add_to_favorites else R.string.success_remove_from_favorites
        val screen = getView()
        if (screen != null) {
            screen.showShortToast(messageRes)
        }
    }

    /**
     * The repository is toggled first, then the local flag is flipped, and the toast reports the
     * new state.
     */
    override fun onRouteFavoriteClick(route: RouteItem) {
        busPaymentInteractor.toggleFavourite(route.getBusMapRoute())
        route.favourite.set(!route.favourite.get())
        showFavoriteMessage(route.favourite.get())
    }

    /**
     * A tap on the collapsed search bar opens it for typing.
     */
    fun onSearchBarClick() {
        searchExpanded.set(true)
    }

    /**
     * Only raises the refreshing flag and asks the screen to start; nothing here clears the flag
     * or reloads routes.
     */
    fun refresh() {
        refreshing.set(true)
        val screen = getView()
        if (screen != null) {
            screen.startRefresh()
        }
    }

    /**
     * Requests polylines only for a non-empty selection, although fetchSelectedPolylines itself
     * also accepts an empty list.
     */
    fun confirmSelection() {
        val screen = getView()
        if (screen != null) {
            screen.hideKeyboard()
        }
        val collection = selectedRoutes.get()
        if (collection != null && !collection.isEmpty()) {
            fetchSelectedPolylines()
        }
    }

    fun setSelectedRoutes(routes: List<RouteItem>?) {
        selectedRoutes.set(routes)
    }

    /**
     * Uses the same first-equal match as fetchPolylines, but is tracked in viewDisposables with
     * selectionLoadingState, forwards through onRoutesChanged and leaves the loading flag
     * untouched.
     */
    fun fetchSelectedPolylines() {
        val selected = selectedRoutes.get()
        if (selected != null) {
            val numbers = ArrayList<String>(selected.size)
            val iterator = selected.iterator()
            while (iterator.hasNext()) {
                numbers.add(iterator.next().getBusRoute().routeNumber)
            }
            val screen = getView()
            if (screen != null) {
                screen.hideKeyboard()
            }
            // Because this goes into viewDisposables, clearViewDisposables drops it along with the
            // startup requests.
            viewDisposables.add(
                api.execute(
                    busPaymentInteractor.getBusMapRoutes(numbers),
                    selectionLoadingState,
                    { busMapRoutes: List<BusMapRoute> ->
                        for (item in selected) {
                            val mapRouteIterator = busMapRoutes.iterator()
                            var match: Any? = null
                            do {
                                if (!mapRouteIterator.hasNext()) {
                                    match = null
                                    break
                                }
                                val candidate = mapRouteIterator.next()
                                if (candidate == item.getBusMapRoute()) {
                                    match = candidate
                                    break
                                }
                            } while (candidate != item.getBusMapRoute())

                            val route = match as BusMapRoute?
                            if (route != null) {
                                item.setRoutePolylines(route.polyline, route.altPolyline)
                            }
                        }
                        val mapPresenter: BusMapPresenter? = this.mapView()
                        if (mapPresenter != null) {
                            val list = ArrayList<RouteItem>(selected.size)
                            for (item in selected) {
                                list.add(item.copy())
                            }
                            mapPresenter.onRoutesChanged(list)
                        }
                    })
            )
        }
    }

    /**
     * Only items in the filtered list are updated; routes hidden by the current search keep their
     * old flag.
     */
    fun updateFavoriteStates() {
        val favorites = busPaymentInteractor.getFavouriteRouteNumbers()
        val routes = filteredRoutes.get()
        if (routes != null) {
            for (item in routes) {
                item.favourite.set(favorites.contains(item.getBusRoute().routeNumber))
            }
        }
    }

    // The listener is not kept
    fun setRouteListener(routeListFragment: RouteListFragment) {
    }

    /**
     * Clears both the base view disposables and this presenter's own set, so in-flight startup,
     * polyline and selection requests are all dropped.
     */
    override fun clearViewDisposables() {
        super.clearViewDisposables()
        disposables.clear()
    }

    public override fun onShow() {
        super.onShow()
        val screen = getView()
        if (screen != null) {
            screen.hideKeyboard()
        }
    }

    /**
     * Each pause calls loadStartupData, which fetches only until the first load has set the
     * loading flag.
     */
    public override fun onPause() {
        super.onPause()
        this.loadStartupData()
    }
}
