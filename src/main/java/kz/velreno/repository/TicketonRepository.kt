/*
 * Serves cinema data from one remote API, covering events, places, sessions, reviews, tickets and
 * bookings, and turns each HTTP response into a Result through the parser. Events and places are
 * cached with the city id they were loaded for, and are reused unless refresh is set or the
 * selected city has changed. Session requests are kept as shared streams keyed by city and by
 * event or place. Every cache is cleared when logout is observed or clearCache is called. Fetched
 * entities are changed in place before callers see them, for example by building gallery images or
 * copying parent ids onto nested formats.
 */
package kz.velreno.repository

import io.reactivex.Observable
import io.reactivex.Single
import kz.velreno.R
import kz.velreno.core.api.result.ApiCallSuccess
import kz.velreno.api.result.Failure
import kz.velreno.api.result.Result
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.service.TicketonApi
import kz.velreno.api.service.PromoApi
import kz.velreno.common.extensions.shareAndReplaySingle
import kz.velreno.common.util.Optional
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.misc.Image
import kz.velreno.data.entity.payment.PaymentPromo
import kz.velreno.data.entity.premiere.PremiereBookingRequest
import kz.velreno.data.entity.premiere.PremiereBookingResponse
import kz.velreno.data.entity.premiere.PremiereHistoryItem
import kz.velreno.data.entity.premiere.PremiereSaleConfirmationRequest
import kz.velreno.data.entity.premiere.PremiereShowDetail
import kz.velreno.data.entity.premiere.ticketon.TicketonEvent
import kz.velreno.data.entity.premiere.ticketon.TicketonEventReview
import kz.velreno.data.entity.premiere.ticketon.TicketonEventReviewRequest
import kz.velreno.data.entity.premiere.ticketon.TicketonEventSessionsResponse
import kz.velreno.data.entity.premiere.ticketon.TicketonPlace
import kz.velreno.data.entity.premiere.ticketon.TicketonPlaceSessionsResponse
import kz.velreno.p.b.service.CityFilterPresenter

@Suppress("RxSubscribeOnError", "RxLeakedSubscription")
class TicketonRepository(
    logoutInteractor: LogoutObserver,
    private val res: StringProvider,
    private val responseParser: ResponseParser,
    private val searchFilters: CityFilterPresenter,
    private val ticketonApi: TicketonApi,
    private val paymentPromosApi: PromoApi
) {
    /**
     * Last events list, with the city id it was fetched for stored in page; fetchEvents and
     * findCachedEvent read it, and so do getEvent and postEventReview through them.
     */
    private var eventsCache: TicketonEventsPage? = null
    /**
     * Last places list, with the city id kept in groupId; only a fetchPlaces success that has a
     * value fills it.
     */
    private var placesCache: TicketonPlaceGroup? = null

    init {
        // Logout drops every cache, so data loaded before logout is not served afterwards.
        logoutInteractor.observeLogoutWith {
            clearCache()
        }
    }

    /**
     * Looks only in the cached list, and only when that list was loaded for the currently selected
     * city; otherwise it returns null without making a request.
     */
    private fun findCachedEvent(eventId: String): TicketonEvent? {
        val cache = eventsCache ?: return null
        return if (cache.page == searchFilters.selectedCity.id) {
            cache.events.find { e -> e.eventId == eventId }
        } else {
            null
        }
    }

    fun getEvent(eventId: String, refresh: Boolean): Single<Result<Optional<TicketonEvent?>>> {
        // A refresh skips this lookup and is also passed on, so fetchEvents reloads as well. When
        // the id is missing from a cache for the same city, fetchEvents returns that cached list
        // and the mapper gives an empty Optional with no request.
        val cachedEvent = if (refresh) null else findCachedEvent(eventId)
        return if (cachedEvent != null) {
            Single.just(ApiCallSuccess(Optional(cachedEvent)))
        } else {
            fetchEvents(refresh)
                .map(EventByIdMapper(eventId))
        }
    }

    fun fetchEvents(refresh: Boolean): Single<Result<List<TicketonEvent>>> {
        val selectedCityId = searchFilters.selectedCity.id
        val cached = eventsCache
        // A cache hit needs all three: a stored list, no refresh, and the same city id.
        return if (cached != null && !refresh && cached.page == selectedCityId) {
            Single.just(ApiCallSuccess(cached.events))
        } else {
            ticketonApi.getEvents("film", selectedCityId)
                .map {
                    // When the parsed result has a value, also returns it unchanged; the run
                    // branch below replaces the result only when the value is missing.
                    responseParser.toResult(it).also { result ->
                        result.value?.let { value ->
                            eventsCache = TicketonEventsPage(selectedCityId, value)
                            // Builds the gallery from images in order, with a non-empty mainImage
                            // put first: images [a, b] with mainImage m give [m, a, b], and an
                            // empty mainImage gives [a, b].
                            value.forEach { event ->
                                val tmpImages = mutableListOf<Image>()
                                event.images?.forEach { image ->
                                    tmpImages.add(Image.fromFullUrl(image.url))
                                }
                                event.mainImage
                                    ?.takeIf(String::isNotEmpty)
                                    ?.let { image ->
                                        tmpImages.add(0, Image.fromFullUrl(image))
                                    }
                                event.galleryImages = tmpImages
                            }
                        } ?: it.run {
                            // A 400 with no parsed value counts as a city with no events, so an
                            // empty list is cached and returned as a success. For any other code,
                            // the parser's result is passed through.
                            if (code() == 400) {
                                val emptyList: List<TicketonEvent> = emptyList()
                                eventsCache = TicketonEventsPage(selectedCityId, emptyList)
                                return@map ApiCallSuccess(emptyList)
                            } else {
                                return@map result
                            }
                        }
                    }
                }
        }
    }

    fun fetchPlaces(refresh: Boolean): Single<Result<List<TicketonPlace>>> {
        val selectedCityId = searchFilters.selectedCity.id
        val cached = placesCache
        return if (!refresh && cached != null && cached.groupId == selectedCityId) {
            Single.just(ApiCallSuccess(cached.places))
        } else {
            ticketonApi.getPlaces("film", searchFilters.selectedCity.id)
                .map {
                    // A 400 becomes an empty success but, unlike in fetchEvents, is not cached, so
                    // the next call sends the request again.
                    if (it.code() == 400) {
                        ApiCallSuccess(emptyList<TicketonPlace>())
                    } else {
                        responseParser.toResult(it).apply {
                            value?.let { value ->
                                placesCache = TicketonPlaceGroup(selectedCityId, value)
                            }
                        }
                    }
                }
        }
    }

    /**
     * Goes through fetchPlaces, so the same cache and refresh rules apply. A failed places fetch
     * and an unknown id both end as the cinema-not-found Failure, which means the original error
     * is not passed on.
     */
    fun getPlace(placeId: Long, refresh: Boolean): Single<Result<TicketonPlace>> {
        return fetchPlaces(refresh)
            .map { placesResult ->
                placesResult.value
                    ?.find { cinema -> cinema.id == placeId }
                    ?.let { cachedPlace ->
                        ApiCallSuccess(cachedPlace)
                    } ?: Failure(res.getString(R.string.error_cinema_not_found))
            }
    }

    /**
     * Shared request for one place's sessions, stored together with the city id and place id it
     * was started for.
     */
    private var sessionsCache: CachedSessions? = null

    private var eventSessionsCache: TicketonSessionsHandle? = null

    /**
     * Copies each place's eventId onto its formats in both the today and tomorrow lists.
     * sessionsCache is cleared when the request succeeds or fails, so only calls that arrive while
     * the request is pending share it.
     */
    private fun fetchPlaceSessions(placeId: Long): Observable<Result<TicketonPlaceSessionsResponse>> {
        return ticketonApi.getPlaceSessions(
            placeId.toString(),
            "film",
            searchFilters.selectedCity.id
        )
            .map {
                responseParser.toResult(it).apply {
                    value?.today?.forEach { place ->
                        place.formats?.forEach { format ->
                            format.eventId = place.eventId
                        }
                    }
                    value?.tomorrow?.forEach { place ->
                        place.formats?.forEach { format ->
                            format.eventId = place.eventId
                        }
                    }
                }
            }
            .doOnEvent { _, _ ->
                sessionsCache = null
            }
            .shareAndReplaySingle()
    }

    /**
     * Copies each place's placeId onto its formats in both the today and tomorrow lists.
     * eventSessionsCache is cleared when the request succeeds or fails, so only calls made while
     * the request is pending share it.
     */
    private fun fetchEventPlaces(eventId: String): Observable<Result<TicketonEventSessionsResponse>> {
        return ticketonApi.getEventPlaces(
            eventId,
            "film",
            searchFilters.selectedCity.id
        )
            .map {
                responseParser.toResult(it).apply {
                    value?.today?.forEach { place ->
                        place.formats?.forEach { format ->
                            format.placeId = place.placeId
                        }
                    }
                    value?.tomorrow?.forEach { place ->
                        place.formats?.forEach { format ->
                            format.placeId = place.placeId
                        }
                    }
                }
            }
            .doOnEvent { _, _ ->
                eventSessionsCache = null
            }
            .shareAndReplaySingle()
    }

    fun getPlaceSessions(placeId: Long, refresh: Boolean): Single<Result<TicketonPlaceSessionsResponse>> {
        val selectedCityId = searchFilters.selectedCity.id
        val cached = sessionsCache
        // The handle is kept only when there is no refresh, its placeId field equals the selected
        // city id and its timestamp field equals placeId, which matches the argument order used
        // when it is created below.
        if (refresh || cached == null || cached.placeId != selectedCityId || cached.timestamp != placeId) {
            sessionsCache = null
        }
        return if (sessionsCache != null) {
            sessionsCache!!.observable.firstOrError()
        } else {
            val sessions = fetchPlaceSessions(placeId)
            // Stored before the Single is returned, so a second call made while this request is
            // pending reuses the same shared stream.
            sessionsCache = CachedSessions(selectedCityId, placeId, sessions)
            sessions.firstOrError()
        }
    }

    fun getEventSessions(eventId: String, refresh: Boolean): Single<Result<TicketonEventSessionsResponse>> {
        val selectedCityId = searchFilters.selectedCity.id
        val cached = eventSessionsCache
        // Same reuse rule as getPlaceSessions, keyed here by city id and eventId.
        if (
            refresh
            || cached == null
            || cached.groupId != selectedCityId
            || cached.eventId != eventId
        ) {
            eventSessionsCache = null
        }
        return if (eventSessionsCache != null) {
            eventSessionsCache!!.observable.firstOrError()
        } else {
            val sessions = fetchEventPlaces(eventId)
            eventSessionsCache = TicketonSessionsHandle(selectedCityId, eventId, sessions)
            sessions.firstOrError()
        }
    }

    fun getLatestEventReviews(eventId: String): Single<Result<List<TicketonEventReview>>> {
        return ticketonApi.getLatestEventReviews(eventId).map(responseParser.mapper())
    }

    fun getEventReviews(
        eventId: String,
        page: PaginationPage<TicketonEventReview>?
    ): Single<Result<PaginationPage<TicketonEventReview>>> {
        // A null page means the first request; otherwise the previous page supplies the next
        // number. Each page asks for 15 reviews.
        val pageNumber = page?.nextPageNumber ?: 1
        return ticketonApi.getEventReviews(eventId, pageNumber, 15).map(responseParser.mapper())
    }

    fun postEventReview(eventId: String, rating: Int, textReview: String?): Single<Result<Any>> {
        return ticketonApi.postEventReview(
            eventId,
            TicketonEventReviewRequest(rating, textReview?.takeIf(String::isNotEmpty))
        ).map {
            responseParser.toResult(it).apply {
                // On success, marks the cached event as reviewed so later cache reads in getEvent
                // show it; nothing changes if the event is not cached for the current city.
                if (isSuccess) {
                    findCachedEvent(eventId)?.let { event -> event.reviewSubmitted = true }
                }
            }
        }
    }

    fun getShowDetail(showId: Long): Single<Result<PremiereShowDetail>> {
        return ticketonApi.getShowDetail(showId).map {
            responseParser.toResult(it).apply {
                // Hands each seat its level so it can set its price types from it; null levels or
                // seat lists are skipped.
                value?.hall?.levels?.forEach { level ->
                    level.seats?.forEach { seat -> seat.setPriceTypesForLevel(level) }
                }
            }
        }
    }

    fun getTicket(ticketId: Long): Single<Result<PremiereHistoryItem>> {
        return ticketonApi.getTicket(ticketId).map(responseParser.mapper())
    }

    fun getTicketHistoryPage(page: PaginationPage<PremiereHistoryItem>?): Single<Result<PaginationPage<PremiereHistoryItem>>> {
        // Paging works as in getEventReviews: a null page gives page 1, and each request asks for
        // 15 items.
        val pageNumber = page?.nextPageNumber ?: 1
        return ticketonApi.getTicketHistoryPage(pageNumber, 15).map(responseParser.mapper())
    }

    fun getPaymentPromos(id: Int, isSeasonTicket: Boolean): Single<Result<PaymentPromo>> {
        // The season-ticket flag is sent as a named parameter map alongside the promo id.
        val param = mapOf("isSeasonTicket" to isSeasonTicket)
        return paymentPromosApi.getServicePromo(id, param)
            .map(responseParser.mapper())
    }

    fun createBooking(request: PremiereBookingRequest): Single<Result<PremiereBookingResponse>> {
        return ticketonApi.createBooking(request)
            .map { response -> responseParser.toResult(response) }
    }

    fun confirmSale(request: PremiereSaleConfirmationRequest): Single<Result<PremiereBookingResponse>> {
        // The payment UUID and sale are passed separately as well as inside the full request.
        return ticketonApi.confirmSale(request.paymentUUID, request.sale, request)
            .map(responseParser.mapper())
    }

    /**
     * Called on logout and can also be called directly; after it, the next call to each fetch goes
     * to the network.
     */
    fun clearCache() {
        eventsCache = null
        placesCache = null
        sessionsCache = null
        eventSessionsCache = null
    }
}
