/*
 * Drives the header of the sessions screen and its booking action. On pause it reads an event id
 * or place id from the saved bundle. It then loads either the event (name and genre) or the place
 * (name and address) into the same two fields. With neither id, it replaces the root with the
 * cinema home. Selection lives in the shared SessionsTabViewModel, which this presenter watches.
 * Booking fetches the chosen show's detail, then opens seat reservation with the detail as data
 * and the id in the bundle.
 */
package kz.velreno.ui.module.premiere.ticketon.sessions

import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.util.bundleOf
import kz.velreno.repository.TicketonRepository
import kz.velreno.api.result.RequestExecutor
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.premiere.ExtraKeys
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.router.Router
import kz.velreno.ui.module.premiere.ticketon.seatreservation.SeatReservationViewModel

class ShowDetailViewModel(
    private val api: RequestExecutor,
    private val router: Router,
    private val ticketonInteractor: TicketonRepository,
    private val sessionsTabViewModel: SessionsTabViewModel
) : BasePresenter<BaseView>() {

    private var eventId: String? = null
    private var placeId = 0L

    val loadingState = SelectionCounter()

    val eventName = ObservableField<String?>()
    val eventGenre = ObservableField<String?>()

    /**
     * Every selection change re-notifies bindings, so views that read the shared selection through
     * this presenter are refreshed.
     */
    init {
        // react to the SessionsTabViewModel.selectedShow
        sessionsTabViewModel.selectedShow.onPropertyChanged {
            notifyPropertyChanged(82)
        }
    }

    private fun loadEvent() {
        // A null value means no event exists for this id. The error dialog appears only if a view
        // with an activity is attached.
        viewDisposables.add(api.execute(ticketonInteractor.getEvent(eventId!!, false), loadingState, onResult = { eventOptional ->
            val value = eventOptional.value

            if (value != null) {
                eventName.set(value.name)
                eventGenre.set(value.genre)
            } else {
                getView()?.getActivity()?.showDialog(ErrorDialog().apply {
                    withTitle(R.string.label_error)
                    withMessageRes(R.string.error_movie_not_found)
                })
            }
        }))
    }

    private fun loadPlace() {
        // For a place, the address goes into the genre field, so both modes fill the same two
        // header fields.
        viewDisposables.add(api.execute(ticketonInteractor.getPlace(placeId, false), loadingState, onResult = {
            eventName.set(it.name)
            eventGenre.set(it.address)
        }))
    }

    /**
     * Fetching the detail first lets the seat screen receive it as payload and skip its own load.
     * The bundle still carries the id for when no payload arrives.
     */
    private fun openSeatReservation(showId: Long) {
        viewDisposables.add(api.execute(ticketonInteractor.getShowDetail(showId), loadingState, onResult = {
            router.navigate(
                key = "cinema_seat_reservation",
                bundle = SeatReservationViewModel.createArgs(showId),
                data = it
            )
        }))
    }

    fun navigateBack() {
        router.back()
    }

    fun hasSelectedShow() = sessionsTabViewModel.selectedShow.get() != null

    fun onBookClick() {
        // Does nothing when no show is selected.
        sessionsTabViewModel.selectedShow.get()?.let { openSeatReservation(it.id) }
    }

    override fun onPause() {
        super.onPause()
        var viewAttached = false
        val bundle = consumeSavedBundle()
        if (bundle != null) {
            eventId = bundle.getString(ExtraKeys.eventId)
            placeId = bundle.getLong(ExtraKeys.placeId)

            if (eventId != null) {
                viewAttached = true
                loadEvent()
            } else if (placeId != 0L) {
                viewAttached = true
                loadPlace()
            }
        }
        if (!viewAttached) router.replaceRoot("cinema_home")
    }

    companion object {
        /**
         * Callers pass one of the two ids; onPause checks eventId first and uses placeId only if
         * it is nonzero.
         */
        fun createArgs(eventId: String? = null, placeId: Long? = null) = bundleOf(
            ExtraKeys.eventId to eventId,
            ExtraKeys.placeId to placeId
        )
    }
}
