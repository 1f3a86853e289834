/*
 * Holds the session lists for one event or one place, split into today and tomorrow and wrapped in
 * SessionItem. On pause it reads the event or place from the saved bundle; an event id wins over a
 * place id. With neither, or with no bundle, the router replaces the root with the cinema home. If
 * no city filter is chosen yet, it subscribes to user updates, loads when that observer fires and
 * then disposes the subscription. Tapping a show toggles the selection, which sets or clears
 * format name and price types together. Every successful load and clearViewDisposables reset that
 * selection.
 */
package kz.velreno.ui.module.premiere.ticketon.sessions

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.disposables.Disposable
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.data.entity.core.City
import kz.velreno.data.entity.premiere.PremierePriceType
import kz.velreno.data.entity.premiere.PremiereShow
import kz.velreno.repository.TicketonRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.api.result.RequestExecutor
import kz.velreno.p.b.service.CityFilterPresenter
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.premiere.ExtraKeys
import kz.velreno.router.Router
import kz.velreno.ui.module.premiere.ticketon.base.items.SessionItem

class SessionsTabViewModel(
    private val api: RequestExecutor,
    private val router: Router,
    private val searchFilters: CityFilterPresenter,
    private val ticketonInteractor: TicketonRepository,
    private val userInteractor: UserProfileService
) : BasePresenter<BaseView>() {

    /**
     * Only one source is used: a non-null eventId takes precedence over placeId, and a placeId of
     * 0 means no place.
     */
    private var eventId: String? = null
    private var placeId = 0L
    private var userDisposable: Disposable? = null

    val loadingState = SelectionCounter()
    /**
     * Starts true, so the first load from onPause, which never sets it, still shows as refreshing
     * until results arrive and clear it.
     */
    val refreshing = ObservableBoolean(true)
    val selectedShow = ObservableField<PremiereShow?>()
    val formatName = ObservableField<String?>()

    val todaySessions = ObservableField<List<SessionItem>?>()
    val tomorrowSessions = ObservableField<List<SessionItem>?>()
    private val priceTypes = ObservableField<List<PremierePriceType>?>()

    /**
     * Stops onPause from reloading lists that are already shown. It is reset in
     * clearViewDisposables.
     */
    private var sessionsLoaded = false

    fun selectShow(show: PremiereShow) {
        // PremiereShow equality decides the toggle, so tapping the show that is already selected
        // clears the selection.
        if (show != selectedShow.get()) { // select
            selectedShow.set(show)
            formatName.set(show.formatName)
            priceTypes.set(show.prices)
        } else { // deselect
            clearSelection()
        }
    }

    private fun clearSelection() {
        selectedShow.set(null)
        formatName.set(null)
        priceTypes.set(null)
    }

    /**
     * Selection is cleared before the lists are replaced, so no show from the old lists stays
     * selected.
     */
    private fun loadPlaceSessions(refresh: Boolean) {
        // REFRESHING FLAG IS NOT STARTED!!!
        viewDisposables.add(api.execute(ticketonInteractor.getPlaceSessions(placeId, refresh), loadingState, onResult = {
            clearSelection()
            todaySessions.set(it.today.map { SessionItem(event = it) })
            tomorrowSessions.set(it.tomorrow.map { SessionItem(event = it) })

            refreshing.set(false)
            sessionsLoaded = true
        }))
    }

    /**
     * Same flow as loadPlaceSessions, but each SessionItem wraps a place instead of a show.
     * eventId must be non-null here or the !! throws.
     */
    private fun loadEventSessions(refresh: Boolean) {
        // REFRESHING FLAG IS NOT STARTED!!!
        viewDisposables.add(api.execute(ticketonInteractor.getEventSessions(eventId!!, refresh), loadingState, onResult = {
            clearSelection()
            todaySessions.set( it.today.map { SessionItem(place = it) })
            tomorrowSessions.set(it.tomorrow.map { SessionItem(place = it) })

            refreshing.set(false)
            sessionsLoaded = true
        }))
    }

    /**
     * Both branches pass refresh = true to the repository, unlike the first load from onPause,
     * which passes false.
     */
    fun loadSessions() {
        // refreshing flag was enabled outside
        if (eventId != null) {
            loadEventSessions(true)
        } else {
            loadPlaceSessions(true)
        }
    }

    fun refresh() {
        // REFRESHING FLAG IS STARTED HERE!!!
        refreshing.set(true)
        loadSessions()
    }

    /**
     * Resets everything tied to the view, including sessionsLoaded, so the next onPause loads the
     * lists again.
     */
    override fun clearViewDisposables() {
        super.clearViewDisposables()
        clearSelection()
        sessionsLoaded = false
        loadingState.reset()
        todaySessions.set(null)
        tomorrowSessions.set(null)
        priceTypes.set(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes a user subscription that is still waiting, for example when no city was ever
        // chosen.
        userDisposable = userDisposable?.disposeSafely()
    }

    override fun onPause() {
        super.onPause()
        // Stays false when the bundle is missing or has neither id, which sends the user to the
        // cinema home at the end.
        var viewAttached = false
        val bundle = consumeSavedBundle()
        if (bundle != null) {
            eventId = bundle.getString(ExtraKeys.eventId)
            placeId = bundle.getLong(ExtraKeys.placeId)

            if (eventId != null || placeId != 0L) {
                viewAttached = true

                if (!sessionsLoaded) {
                    // NO_CITY means no city filter is chosen yet, so loading waits for the user
                    // observer below.
                    if (searchFilters.selectedCity.id != City.NO_CITY) {
                        // REFRESHING FLAG IS NOT STARTED!!!
                        if (eventId != null) {
                            loadEventSessions(false)
                        } else if (placeId != 0L) {
                            loadPlaceSessions(false)
                        }
                    } else {
                        // WAIT FILTER SELECTION
                        userDisposable = userInteractor.observeUser {
                            if (eventId != null) {
                                loadEventSessions(false)
                            } else if (placeId != 0L) {
                                loadPlaceSessions(false)
                            }

                            // update profile only once!!!
                            userDisposable = userDisposable?.disposeSafely()
                        }
                    }
                }
            }
        }

        if (!viewAttached) router.replaceRoot("cinema_home")
    }

}
