/*
 * Loads the list of Ticketon venues and opens the sessions of a tapped venue. The first load, from
 * onPause, waits for the user to be observed if no city is chosen yet. Later loads from refresh or
 * a city change force an update. loadingState is handed to every request and to the city picker.
 */
package kz.velreno.ui.module.premiere.ticketon.places

import android.view.MenuItem
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.disposables.Disposable
import kz.velreno.R
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.data.entity.core.City
import kz.velreno.data.entity.premiere.ticketon.TicketonPlace
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.TicketonRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.base.BasePresenter
import kz.velreno.p.b.service.CityFilterPresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.premiere.ServiceTitleLoader
import kz.velreno.router.Router
import kz.velreno.ui.module.premiere.ticketon.sessions.ShowDetailViewModel
import kz.velreno.ui.widget.customappbar.CustomAppBar

class PlacesPresenter(
  private val api: RequestExecutor,
  private val premiereServiceTitle: ServiceTitleLoader,
  private val res: StringProvider,
  private val router: Router,
  private val searchFilters: CityFilterPresenter,
  private val ticketonInteractor: TicketonRepository,
  private val userInteractor: UserProfileService
) : BasePresenter<BaseView>(), CustomAppBar.OnMenuItemClickListener {

  private var selectedCity: City? = null
  /**
   * Holds the one-time user observation from onPause. It is disposed after its first callback or
   * in onDestroy.
   */
  private var placesSubscription: Disposable? = null

  val loadingState = SelectionCounter()
  /**
   * Starts true so the screen shows loading until a result arrives. refresh sets it again and
   * onDestroy clears it.
   */
  val loading = ObservableBoolean(true)
  val title = ObservableField<String>()
  val places = ObservableField<List<TicketonPlace>>()

  init {
    searchFilters.selectedCity
  }

  override fun onPause() {
    super.onPause()
    val title = premiereServiceTitle.title
    this.title.set(title ?: res.getString(R.string.label_velreno_cinema))
    when {
      // NO_CITY means no city is chosen yet. In that case loading waits for the user observation,
      // loads once without a forced update and then stops observing.
      searchFilters.selectedCity.id != City.NO_CITY -> loadPlaces(false)
      else -> placesSubscription = userInteractor.observeUser {
        loadPlaces(false)
        placesSubscription?.disposeSafely()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    placesSubscription?.disposeSafely()
    loadingState.reset()
    loading.set(false)
  }

  override fun onMenuItemClick(menuItem: MenuItem) {
    when (menuItem.itemId) {
      // With showAll false the picker does not reload on its own. A city change reloads
      // through updatePlaces, which forces an update.
      R.id.choose_city -> getView()?.let { searchFilters.loadCities(it, loadingState, showAll = false, onLoaded = ::updatePlaces) }
    }
  }

  fun goBack() {
    router.back()
  }

  fun onPlaceClick(place: TicketonPlace) {
    // Only the placeId goes to the sessions screen, packed by ShowDetailViewModel.createArgs.
    router.navigate("cinema_sessions", ShowDetailViewModel.createArgs(placeId = place.placeId))
  }

  fun refresh() {
    loading.set(true)
    updatePlaces()
  }

  fun updatePlaces() {
    loadPlaces(true)
  }

  /**
   * forceUpdate goes to fetchPlaces: it is false from onPause and true from refresh or a city
   * change. Each result replaces the list and records the city it was loaded for.
   */
  private fun loadPlaces(forceUpdate: Boolean) {
    viewDisposables.add(
      api.execute(
        source = ticketonInteractor.fetchPlaces(forceUpdate),
        loadingVariable = loadingState,
        onResult = {
          selectedCity = searchFilters.selectedCity
          places.set(it)
          loading.set(false)
        }
      )
    )
  }
}
