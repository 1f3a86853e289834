/*
 * Drives Kairat seat selection on top of the shared seat selection presenter. onPause reads the
 * show id, level id and season flag from the saved bundle and loads that level's seat map; with no
 * bundle it replaces the root with the Kairat home. A submitted booking books the seats, labels
 * each sold ticket by level, row and number, and opens payment with the booking, the loaded show
 * and the season flag.
 */
package kz.velreno.ui.module.premiere.kairat.seatreservation

import kz.velreno.util.bundleOf
import kz.velreno.repository.KairatRepository
import kz.velreno.api.result.RequestExecutor
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.premiere.PremiereBookingRequest
import kz.velreno.premiere.ExtraKeys
import kz.velreno.domain.payment.details.SeatLabel
import kz.velreno.domain.payment.header.PaymentParams
import kz.velreno.premiere.seats.selection.SeatSelectionPresenter
import kz.velreno.router.Router

class SeatReservationViewModel(
    private val api: RequestExecutor,
    private val premiereInteractor: KairatRepository,
    res: StringProvider,
    private val router: Router
) : SeatSelectionPresenter(res, router) {

    companion object SeatReservationArgs {

        /**
         * showId may be null; levelId and the season flag are required.
         */
        fun createArgs(showId: Long?, levelId: Long, isSeasonTicket: Boolean) = bundleOf(
            ExtraKeys.showId to showId,
            ExtraKeys.levelId to levelId,
            "isSeasonTicket" to isSeasonTicket
        )

    }

    /**
     * Идентификатор выбранного мероприятия
     */
    private var showId = 0L

    /**
     * Holds the level id from the bundle, sent to the repository as levelId.
     */
    private var sessionId = 0L

    /**
     * Uses the ids and season flag set in onPause, so it must run after them.
     */
    private fun loadShowDetail() {
        lifecycleDisposables.add(
            api.execute(
                premiereInteractor.fetchLevelWithSeats(
                    showId = showId,
                    levelId = sessionId,
                    isSeason = seasonTicket
                ),
                loadingVariable = seatMapState,
                onResult = { showDetail ->
                    this.bindShowDetail(showDetail)
                }
            )
        )
    }

    override fun onPause() {
        super.onPause()
        consumeSavedBundle()?.let { args ->
            seasonTicket = args.getBoolean("isSeasonTicket")
            showId = args.getLong(ExtraKeys.showId)
            sessionId = args.getLong(ExtraKeys.levelId)
            loadShowDetail()
            return
        }
        // Reached only when consumeSavedBundle gives null, because the let block returns from
        // onPause.
        router.replaceRoot("kairat_home")
    }

    /**
     * Uses levelSchemeState as its loading flag and the season flag last set in onPause.
     */
    override fun submitBookingRequest(bookingRequest: PremiereBookingRequest) {
        lifecycleDisposables.add(
            api.execute(
                premiereInteractor.bookSeats(bookingRequest, seasonTicket),
                loadingVariable = levelSchemeState,
                onResult = { bookingResponse ->
                    showDetailLive.get()?.let { show ->
                        bookingResponse.rowsWithPlaces = bookingResponse.tickets.map { sold ->
                            SeatLabel(sold.levelName, sold.row, sold.num)
                        }
                        // Navigation happens only if the show detail has been loaded; otherwise
                        // the screen stays as it is.
                        router.navigate(
                            "kairat_payment",
                            data = PaymentParams(bookingResponse, show, seasonTicket)
                        )
                    }
                }
            )
        )
    }

}
