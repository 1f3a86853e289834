/*
 * Handles seat reservation on top of the shared seat-selection presenter. On pause it binds a show
 * detail: the one passed as navigation payload, or else one fetched by the show id in the saved
 * bundle. If there is no payload and the bundle has no usable id, it resets the router root to the
 * cinema home. If there is no bundle at all, it does nothing. A submitted booking goes through the
 * request executor; its response gets seat labels and is passed to the payment screen with the
 * current show detail. createArgs builds the bundle this class later reads.
 */
package kz.velreno.ui.module.premiere.ticketon.seatreservation

import kz.velreno.util.bundleOf
import kz.velreno.data.entity.premiere.PremiereBookingRequest
import kz.velreno.data.entity.premiere.PremiereShowDetail
import kz.velreno.repository.TicketonRepository
import kz.velreno.api.result.RequestExecutor
import kz.velreno.core.settings.StringProvider
import kz.velreno.premiere.ExtraKeys
import kz.velreno.domain.payment.details.SeatLabel
import kz.velreno.domain.payment.header.PaymentParams
import kz.velreno.premiere.seats.selection.SeatSelectionPresenter
import kz.velreno.router.Router

class SeatReservationViewModel(
    private val api: RequestExecutor,
    res: StringProvider,
    private val router: Router,
    private val ticketonInteractor: TicketonRepository
): SeatSelectionPresenter(res, router) {

    override fun onPause() {
        super.onPause()
        val show = getPayload() as? PremiereShowDetail
        if (show != null) {
            bindShowDetail(show)
        } else {
            val bundle = consumeSavedBundle()
            if (bundle != null) {
                // A missing key reads as 0, so 0 means no show and sends the user home instead of
                // loading.
                val showId = bundle.getLong(ExtraKeys.showId, 0L)
                if (showId != 0L) {
                    loadShowDetail(showId)
                } else {
                    router.replaceRoot("cinema_home")
                }
            }
        }
    }

    private fun loadShowDetail(showId: Long) {
        val request = ticketonInteractor.getShowDetail(showId)

        // Adding the request to viewDisposables ties it to the view's lifetime. On success the
        // fetched detail is bound the same way as a passed payload.
        viewDisposables.add(api.execute(request, seatMapState, onResult = { show ->
            bindShowDetail(show)
        }))
    }

    override fun submitBookingRequest(bookingRequest: PremiereBookingRequest) {
        // If showDetailLive is empty when the booking returns, the response is dropped and no
        // navigation happens.
        viewDisposables.add(api.execute(ticketonInteractor.createBooking(bookingRequest), levelSchemeState, onResult = { ticketonBookingResponse ->
            val showDetail = showDetailLive.get()

            if (showDetail != null) {
                // Groups seat numbers by sector and row, in the order each first appears. E.g. tickets
                // A/1, A/2, B/5 of one sector give A → "1, 2" and B → "5".
                val rowsWithPlaces = ticketonBookingResponse.tickets
                    .map { ticket -> ticket.levelName to ticket.row }
                    .distinct()
                    .map { (level, row) ->
                        SeatLabel(
                            label = level,
                            rowLabel = row,
                            numLabel = ticketonBookingResponse.tickets.filter { it.levelName == level && it.row == row }.joinToString { it.num }
                        )
                    }

                // The labels are stored on the response itself, so the payment screen reads them
                // through bookingResponse.
                ticketonBookingResponse.rowsWithPlaces = rowsWithPlaces

                router.navigate(
                    key = "cinema_payment",
                    data = PaymentParams(
                        bookingResponse = ticketonBookingResponse,
                        showDetail = showDetail
                    )
                )
            }
        }))
    }

    companion object {
        fun createArgs(showId: Long) = bundleOf(ExtraKeys.showId to showId)
    }
}
