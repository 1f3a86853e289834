/*
 * Loads the list of ticketed events and exposes it, a screen title and a refreshing flag as
 * observable fields for binding. onPause sets the title and fetches without reload, but first
 * waits for a user emission when no city is selected. refreshEvents and the city-choice menu fetch
 * with reload. Choosing an event with a non-empty id navigates to the detail screen, using
 * arguments from EventDetailPresenter.newArgs.
 */
package kz.velreno.ui.module.premiere.ticketon.detail

import android.view.MenuItem
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.disposables.Disposable
import kz.velreno.R
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.TicketonRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.core.City
import kz.velreno.data.entity.premiere.ticketon.TicketonEvent
import kz.velreno.p.b.service.CityFilterPresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.premiere.ServiceTitleLoader
import kz.velreno.router.Router
import kz.velreno.ui.widget.customappbar.CustomAppBar

class EventsPresenter(
    private val api: RequestExecutor,
    private val premiereServiceTitle: ServiceTitleLoader,
    private val res: StringProvider,
    private val router: Router,
    private val searchFilters: CityFilterPresenter,
    private val ticketonInteractor: TicketonRepository,
    private val userInteractor: UserProfileService
) : BasePresenter<BaseView>(), CustomAppBar.OnMenuItemClickListener {

    private var subscription: Disposable? = null
    /**
     * Shared by every events request and by the city loader in onMenuItemClick.
     */
    val loadingState = SelectionCounter()
    /**
     * Starts true and is cleared only in the result callback and in onDestroy.
     */
    val refreshing = ObservableBoolean(true)
    val title = ObservableField<String>()
    val events = ObservableField<List<TicketonEvent>>()

    private fun loadEvents(reload: Boolean) {
        // reload is passed straight to fetchEvents: false when called from onPause, true when
        // called from updateEvents.
        viewDisposables.add(api.execute(
            ticketonInteractor.fetchEvents(reload),
            loadingState,
            onResult = { events ->
                this.events.set(events)
                refreshing.set(false)
            }
        ))
    }

    //region UI
    fun goBack() {
        router.back()
    }

    fun openEventDetails(event: TicketonEvent) {
        // Events with an empty id are ignored, since the detail screen would skip its request for
        // them.
        if (event.eventId.isNotEmpty()) {
            router.navigate(
                "cinema_event_details",
                EventDetailPresenter.newArgs(event.eventId)
            )
        }
    }

    fun refreshEvents() {
        // Sets refreshing before loading, whereas updateEvents on its own leaves the flag
        // unchanged.
        refreshing.set(true)
        updateEvents()
    }

    fun updateEvents() {
        loadEvents(true)
    }
    //endregion

    //region Base Presenter
    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag and drops any user observation still waiting from onPause.
        refreshing.set(false)
        subscription = subscription?.disposeSafely()
    }

    override fun onPause() {
        super.onPause()
        // Falls back to the stored cinema label when the loader has no title.
        title.set(
            premiereServiceTitle.title
                ?: res.getString(R.string.label_velreno_cinema)
        )

        // Uses the same city check as the detail screen: with no city, loading waits for the user
        // observation, whose callback then disposes it.
        when {
            searchFilters.selectedCity.id == City.NO_CITY -> subscription =
                userInteractor.observeUser {
                    loadEvents(false)
                    subscription = subscription?.disposeSafely()
                }
            else -> loadEvents(false)
        }
    }
    //endregion

    override fun onMenuItemClick(menuItem: MenuItem) {
        when (menuItem.itemId) {
            // Only the choose-city item is handled. The city loader receives updateEvents as its
            // callback, so choosing a city can trigger a reloading fetch.
            R.id.choose_city -> getView()?.let {
                searchFilters.loadCities(
                    it,
                    loadingState,
                    false,
                    ::updateEvents
                )
            }
        }
    }
}
