/*
 * Wraps the bus API calls in Rx Singles that turn each HTTP response into a Result through the
 * response parser, while keeping some state across calls. Startup data is fetched through one
 * shared stream and kept in a field. Later location fetches use that field to fill in bus and
 * route details, and toggling a favourite re-sorts it. Map routes are held in an expiring LRU
 * cache, so only route numbers that are not cached go to the server. Favourites and location
 * update times are stored in the bus preferences.
 */
package kz.velreno.repository

import io.reactivex.Observable
import io.reactivex.Single
import kz.velreno.core.api.result.ApiCallSuccess
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.result.receivedTime
import kz.velreno.api.service.BusApi
import kz.velreno.common.extensions.hoursToMillis
import kz.velreno.common.extensions.shareAndReplaySingle
import kz.velreno.data.api.request.BusPaymentRequest
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.api.response.domain.BusPayByCodeResponse
import kz.velreno.data.entity.bus.Bus
import kz.velreno.data.entity.bus.BusLocation
import kz.velreno.data.entity.bus.BusLocationCollection
import kz.velreno.data.entity.bus.BusMapRoute
import kz.velreno.data.entity.bus.BusRoutesStartupData
import kz.velreno.data.entity.bus.BusTicket
import kz.velreno.preferences.BusPrefs
import kz.velreno.util.ExpiringLruCache
import kz.velreno.util.ValueHolder
import org.threeten.bp.Instant

class BusRepository(
    private val balanceInteractor: BalanceInteractor,
    private val busPaymentApi: BusApi,
    private val busPrefs: BusPrefs,
    private val responseParser: ResponseParser
) {

    /**
     * Set only by fetchStartupData when the parsed value is non-null; read by fetchBusLocations
     * and toggleFavourite.
     */
    private var startupData: BusRoutesStartupData? = null

    /**
     * Maps a route number to its map route with a lifetime of hoursToMillis(3); getBusMapRoutes
     * reads it and fills it.
     */
    private val routeCache = ExpiringLruCache<String, BusMapRoute>(hoursToMillis(3))

    /**
     * Built on the first fetchStartupData call and never reset in this class, so later calls reuse
     * that stream.
     */
    private var busRoutesStartupDataObservable: Observable<Result<BusRoutesStartupData>>? = null

    /**
     * This method and getBusByCode pass the response straight through the parser's mapper with no
     * extra handling.
     */
    fun checkPayByCode(payCode: Int): Single<Result<BusPayByCodeResponse>> {
        return busPaymentApi.checkBusPayByCode(payCode)
            .map(responseParser.mapper())
    }

    fun getBusByCode(payCode: Int, busExternalId: String): Single<Result<Bus>> {
        return busPaymentApi.getBusInfo(payCode, busExternalId)
            .map(responseParser.mapper())
    }

    /**
     * Returns the enriched locations together with a flag that says whether the HTTP layer
     * answered from its cache.
     */
    fun fetchBusLocations(routes: List<String>): Single<Result<BusLocationCollection?>> {
        return busPaymentApi.getBusLocations(routes)
            .map { response ->
                val m = responseParser.toResult(response)
                val busLocations = m.value
                // A local copy lets the null check and the enrichment see the same value.
                val startupData = startupData

                // Timestamps are refreshed only for a response that was not served from the cache
                val fromCache = response.raw().cacheResponse()?.code() == 200
                if (!fromCache) {
                    busPrefs.setLocationsUpdatedServerTime(response.receivedTime())
                    busPrefs.setLocationUpdatedLocalTime(Instant.now())
                }

                val locations = if (busLocations != null && startupData != null) {
                    // The times are read back from prefs, so a cached response gets the times
                    // saved by the last fresh one.
                    enrichLocationsWithBus(busLocations, startupData, busPrefs.getLocationsUpdatedServerTime(), busPrefs.getLocationUpdatedLocalTime())
                } else {
                    // Without startup data the collection still gets built, but it holds no
                    // locations.
                    emptyList()
                }

                // The collection is built only when the parsed value is non-null; mapToType
                // carries the Result's outcome across.
                m.mapToType { value -> value?.let { BusLocationCollection(locations, fromCache) } }
            }
    }

    fun fetchLastTicket(busPayCode: Int?): Single<Result<ValueHolder<BusTicket?>>> {
        return busPaymentApi.getLastBusTicket(busPayCode)
            .map { response ->
                if (response.code() == 400) {
                    ApiCallSuccess(ValueHolder<BusTicket?>(null))
                } else {
                    responseParser.toResult(response)
                        .mapToType(TicketResultMapper)
                }
            }
    }

    fun fetchTicket(purchaseId: Int): Single<Result<BusTicket>> {
        return busPaymentApi.getBusTicket(purchaseId)
            .map { response -> responseParser.toResult(response) }
    }

    fun fetchTicketsPage(busPayCode: Int?, pagination: PaginationPage<BusTicket>?): Single<Result<PaginationPage<BusTicket>>> {
        val pageNumber = pagination?.nextPageNumber
        // Asks for 15 per page; when pagination is null, the page number sent is null.
        return busPaymentApi.getBusTickets(busPayCode, pageNumber, 15)
            .map { response -> responseParser.toResult(response) }
    }

    /**
     * Example: for ["1","2","3"] with only "2" cached, just ["1","3"] is requested, and the result
     * lists "2" first, then the fetched routes in server order.
     */
    fun getBusMapRoutes(routeNumbers: List<String>): Single<Result<List<BusMapRoute>>> {
        val resultPolylines = ArrayList<BusMapRoute>()
        val pendingRoutes = ArrayList<String>()

        for (routeNumber in routeNumbers) {
            val busRoute = routeCache[routeNumber]
            if (busRoute != null) {
                resultPolylines.add(busRoute)
            } else {
                pendingRoutes.add(routeNumber)
            }
        }

        return if (pendingRoutes.isNotEmpty()) {
            busPaymentApi.getBusPolylines(pendingRoutes)
                .map { response ->
                    val mapRoutes = responseParser.toResult(response).value

                    // If parsing yields no value, the result is still ApiCallSuccess holding only
                    // the cached routes.
                    if (mapRoutes != null) {
                        for (mapRoute in mapRoutes) {
                            // Keyed by the route number inside each returned route, which is the
                            // key the lookup loop uses.
                            routeCache.put(mapRoute.busRoute.routeNumber, mapRoute)
                            resultPolylines.add(mapRoute)
                        }
                    }

                    ApiCallSuccess(resultPolylines)
                }
        } else {
            Single.just(ApiCallSuccess(resultPolylines))
        }
    }

    fun fetchStartupData(): Single<Result<BusRoutesStartupData>> {
        val cached = busRoutesStartupDataObservable
        if (cached == null) {
            // Built only when no stream exists yet, so the request is made through a single shared
            // stream.
            val newRequest = busPaymentApi.getBusStartupData()
                .map { response ->
                    val result = responseParser.toResult(response)
                    val it = result.value
                    if (it != null) {
                        // Runs before the value is stored, so startupData only ever holds a
                        // pre-processed value.
                        it.preProcess(busPrefs)
                        startupData = it
                    }
                    result
                }
            busRoutesStartupDataObservable = newRequest.shareAndReplaySingle()
        }
        return busRoutesStartupDataObservable!!.firstOrError()
    }

    fun getFavouriteRouteNumbers(): List<String> {
        return busPrefs.getRouteFavourites().orEmpty()
    }

    fun payForBus(paymentRequest: BusPaymentRequest): Single<Result<BusTicket>> {
        return busPaymentApi.payBus(paymentRequest.paymentUUID, paymentRequest)
            .map { response ->
                val result = responseParser.toResult(response)
                // A balance reload is triggered only when the payment parsed to a value; the
                // payment result is returned unchanged.
                if (result.value != null) {
                    val balanceInteractor = balanceInteractor
                    balanceInteractor.loadBalance()
                }
                result
            }
    }

    fun searchBuses(searchText: String, payCode: Int?, pagination: PaginationPage<Bus>?): Single<Result<PaginationPage<Bus>>> {
        val pageNumber = pagination?.nextPageNumber
        // Uses the same page size of 15 and the same null page-number rule as fetchTicketsPage.
        return busPaymentApi.searchBus(searchText, payCode, pageNumber, 15)
            .map(responseParser.mapper())
    }

    /**
     * Example: with saved favourites ["5","12"], toggling route "12" saves ["5"] and sets its flag
     * to false, then re-sorts the startup routes if they are loaded.
     */
    fun toggleFavourite(route: BusMapRoute) {
        val routeNumber = route.busRoute.routeNumber
        val favourites = busPrefs.getRouteFavourites().orEmpty().toMutableList()
        if (favourites.contains(routeNumber)) {
            favourites.remove(routeNumber)
            route.favourite = false
        } else {
            favourites.add(routeNumber)
            route.favourite = true
        }
        busPrefs.setRouteFavourites(favourites)
        startupData?.sortRoutes()
    }

    /**
     * Mutates the given locations in place and drops any location without a board number. Bus
     * fields are set only when a bus matches, and mapRoute only when a route number exists. Every
     * kept location gets both timestamps, even when they are null.
     */
    private fun enrichLocationsWithBus(list: List<BusLocation>, busInfo: BusRoutesStartupData, serverTime: Instant?, localTime: Instant?): List<BusLocation> {
        val locations = ArrayList<BusLocation>()
        list.forEach { location ->
            val boardNumber = location.boardNumber
            if (boardNumber != null) {
                val bus = busInfo.getBusByBoardNumber(boardNumber)
                if (bus != null) {
                    location.regNumber = bus.regNumber
                    location.busCode = bus.busCode
                    location.fareName = bus.fare?.name
                }

                val routeNumber = location.routeNumber
                if (routeNumber != null) {
                    location.mapRoute = busInfo.getBusMapRouteByRouteNumber(routeNumber)
                }

                location.serverUpdateTime = serverTime
                location.localUpdateTime = localTime

                locations.add(location)
            }
        }
        return locations
    }
}
