/*
 * Gives booking, sale confirmation, show, level, ticket, invoice and promo calls over KairatApi
 * and PromoApi, returning a Result in a Single for each. fetchShows and fetchShowDetail return
 * stored values without a request when they have them, and store fresh values only on a non-null
 * parsed value. Hall coordinates are shifted to the origin before a detail is stored, so cached
 * details are already shifted. The cache check runs when the method is called, not when the Single
 * is subscribed.
 */
package kz.velreno.repository

import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.File
import kz.velreno.common.extensions.minutesToMillis
import kz.velreno.util.ExpiringLruCache
import kz.velreno.core.api.result.ApiCallSuccess
import kz.velreno.api.result.Failure
import kz.velreno.api.result.Result
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.service.KairatApi
import kz.velreno.api.service.PromoApi
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.payment.PaymentPromo
import kz.velreno.data.entity.premiere.PremiereBookingRequest
import kz.velreno.data.entity.premiere.PremiereBookingResponse
import kz.velreno.data.entity.premiere.PremiereHall
import kz.velreno.data.entity.premiere.PremiereHistoryItem
import kz.velreno.data.entity.premiere.PremiereSaleConfirmationRequest
import kz.velreno.data.entity.premiere.PremiereSeasonInfo
import kz.velreno.data.entity.premiere.PremiereShow
import kz.velreno.data.entity.premiere.PremiereShowDetail
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import retrofit2.Response

/**
 * Wraps KairatApi and PromoApi and keeps in-memory caches for the show list and show details. A
 * logout empties the show list and the per-show cache.
 */
class KairatRepository(
    logoutInteractor: LogoutObserver,
    private val responseParser: ResponseParser,
    private val premiereApi: KairatApi,
    private val paymentPromosApi: PromoApi
) {

    /**
     * Single stored season detail; the season path of fetchShowDetail reads and writes it
     * regardless of showId.
     */
    private var cachedShowDetail: PremiereShowDetail? = null
    /**
     * Non-season details keyed by show id, created with a lifetime of minutesToMillis(10).
     */
    private val showDetailCache = ExpiringLruCache<Long, PremiereShowDetail>(minutesToMillis(10))
    private var cachedShows: List<PremiereShow>? = null

    init {
        // Registers clearCache as the logout callback at construction.
        logoutInteractor.observeLogoutWith(::clearCache)
    }

    /**
     * Only the endpoint differs between season and single bookings; both use the same mapper.
     */
    fun bookSeats(request: PremiereBookingRequest, isSeason: Boolean): Single<Result<PremiereBookingResponse>> {
        return run {
            if (isSeason) {
                premiereApi.createPremiereSeasonBooking(request)
            } else {
                premiereApi.createPremiereBooking(request)
            }
        }.map(responseParser.mapper())
    }

    /**
     * After this, fetchShows and non-season fetchShowDetail go back to the network.
     */
    fun clearCache() {
        cachedShows = null
        showDetailCache.clear()
    }

    fun confirmSale(request: PremiereSaleConfirmationRequest, isSeason: Boolean): Single<Result<PremiereBookingResponse>> {
        return run {
            if (isSeason) {
                // paymentUUID and sale are taken from the request and passed separately alongside
                // the whole request.
                premiereApi.confirmPremiereSeasonBooking(request.paymentUUID, request.sale, request)
            } else {
                premiereApi.confirmPremiereBooking(request.paymentUUID, request.sale, request)
            }
        }.map(responseParser.mapper())
    }

    fun fetchShows(forceRefresh: Boolean = false): Single<Result<List<PremiereShow>>> {
        val shows = cachedShows
        // forceRefresh skips the stored list, but the stored list is replaced only if the new
        // response has a value.
        if (!forceRefresh && shows != null)
            return Single.just(ApiCallSuccess(shows))

        return premiereApi.getPremiereShows().map {
            val result = responseParser.toResult(it)
            result.value?.also { shows ->
                this.cachedShows = shows
            }

            result
        }
    }

    fun fetchShowDetail(showId: Long, isSeason: Boolean): Single<Result<PremiereShowDetail>> {
        if (isSeason) {
            val cachedDetail = cachedShowDetail
            return if (cachedDetail != null) {
                Single.just(ApiCallSuccess(cachedDetail))
            } else {
                // Season detail is requested without an id, so one cached value serves every
                // showId on this path.
                premiereApi.getPremiereSeason().map {
                    val result = responseParser.toResult(it)
                    result.value?.also { detail ->
                        detail.hall?.shiftCoordinatesToOrigin()

                        cachedShowDetail = detail
                    }

                    result
                }
            }
        } else {
            val cachedDetail = showDetailCache[showId]
            if (cachedDetail != null) {
                return Single.just(ApiCallSuccess(cachedDetail))
            }
            // A failed or empty response stores nothing, so the next call retries the request.
            return premiereApi.getPremiereShow(showId).map {
                val parsedResult = responseParser.toResult(it)
                parsedResult.value?.let { detail ->
                    detail.hall?.shiftCoordinatesToOrigin()

                    showDetailCache.put(showId, detail)
                }

                parsedResult
            }
        }
    }

    /**
     * Not cached and not shifted; only the first level's seats get their price types set from that
     * level.
     */
    fun fetchLevelWithSeats(showId: Long, levelId: Long, isSeason: Boolean): Single<Result<PremiereShowDetail>> {
        val levelDetailRequest = if (isSeason) {
            premiereApi.getPremiereSeasonLevel(levelId)
        } else {
            premiereApi.getPremiereShowLevelDetail(showId, levelId)
        }

        return levelDetailRequest.map { response ->
            val result = responseParser.toResult(response)

            val showDetail = result.value
            val level = showDetail?.firstLevel

            level?.seats?.forEach {
                it.setPriceTypesForLevel(level)
            }

            result
        }
    }

    fun fetchSeasonInfo(): Single<Result<PremiereSeasonInfo>> {
        return premiereApi.getPremiereSeasonInfo().map(responseParser.mapper())
    }

    fun fetchTickets(latestPage: PaginationPage<PremiereHistoryItem>?): Single<Result<PaginationPage<PremiereHistoryItem>>> {
        // A null latestPage or a null nextPageNumber both load page 1; pages hold 15 items.
        val pageToLoad = latestPage?.nextPageNumber ?: 1

        return premiereApi.getPremiereTicketsPage(pageToLoad, 15)
            .map(responseParser.mapper())
    }

    fun fetchTicketBooking(ticketId: Long): Single<Result<PremiereHistoryItem>> {
        return premiereApi.getPremiereTicket(ticketId)
            .map(responseParser.mapper())
    }

    fun downloadInvoice(ticketId: Long, outputFile: File): Single<Result<File>> {
        // Bypasses responseParser because the body is raw file bytes, not a parsed payload.
        return premiereApi.getPremiereTicketPdf(ticketId).map(InvoiceDownloadMapper(outputFile))
    }

    // Moves all level coordinates so that the smallest x and y become 0
    private fun PremiereHall.shiftCoordinatesToOrigin() {
        // Starting at Float.MAX_VALUE lets any coordinate become the minimum; with no coordinates
        // the second pass does nothing.
        var minX: Float = Float.MAX_VALUE
        var minY: Float = Float.MAX_VALUE

        forEachLevelCoordinate { coordinate ->
            if (coordinate.x < minX) minX = coordinate.x
            if (coordinate.y < minY) minY = coordinate.y
        }

        // A second pass is needed because both minimums must be known first: (5, 8) and (3, 12)
        // give minimums (3, 8) and become (2, 0) and (0, 4).
        forEachLevelCoordinate { coordinate ->
            coordinate.x -= minX
            coordinate.y -= minY
        }
    }

    fun fetchPaymentPromos(premiereId: Int, isSeason: Boolean): Single<Result<PaymentPromo>> {
        // The season flag is sent as the isSeasonTicket parameter.
        val params = mapOf("isSeasonTicket" to isSeason)
        return paymentPromosApi.getServicePromo(premiereId, params).map(responseParser.mapper())
    }

    /**
     * Turns a raw file response into a Result, writing the body to outputFile.
     */
    private class InvoiceDownloadMapper(private val outputFile: File) : Function<Response<ResponseBody>, Result<File>> {
        override fun apply(response: Response<ResponseBody>): Result<File> {
            return if (response.isSuccessful) {
                response.body()?.run {
                    // The okio sink truncates outputFile, and the finally block closes it even if
                    // writeAll throws; such an exception leaves apply and reaches the Single as an
                    // error.
                    outputFile.sink().buffer().apply {
                        try {
                            writeAll(source())
                        } finally {
                            close()
                        }
                    }

                    ApiCallSuccess(outputFile)
                } ?: Failure("Response body is null")
            } else {
                // A non-successful HTTP status yields a Failure carrying the response's status
                // message, without reading the body.
                Failure(response.message())
            }
        }
    }
}
