/*
 * Keeps the selected map point and looks up its address through a MapKit search on that point.
 * Each change of geoPoint, whether from the activity or from the city-center fallback, starts a
 * new search that first cancels the previous one. The response fills address, while the progress
 * counter tracks the pending request. onStop cancels the search, and onDestroy drops the pending
 * city request.
 */
package kz.velreno.ui.module.map

import androidx.databinding.ObservableField
import com.yandex.mapkit.search.Response
import com.yandex.mapkit.search.SearchManager
import com.yandex.mapkit.search.SearchOptions
import com.yandex.mapkit.search.Session
import com.yandex.runtime.Error
import javax.inject.Inject
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.repository.DictionaryRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.api.result.RequestExecutor
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.core.state.PresenterBase
import kz.velreno.ui.module.map.util.GeoPoint

class ShowOnMapViewModel @Inject constructor(
        private val api: RequestExecutor,
        private val dictInteractor: DictionaryRepository,
        private val searchManager: SearchManager,
        private val userInteractor: UserProfileService
) : PresenterBase<BaseView>() {

    private val progress = SelectionCounter()
    private val geoPoint = ObservableField<GeoPoint>()
    private val address = ObservableField<String>()
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * ObservableField.set notifies only when given a different object than the current one, so
     * setting the same instance again starts no search.
     */
    init {
        geoPoint.onPropertyChanged {
            search()
        }

    }

    private val searchListener = object : Session.SearchListener {

        override fun onSearchError(error: Error) {
            progress.adjustCount(false)
        }

        // Uses the name of the first result as the address, or null when the search found nothing.
        // Errors leave the previous address in place.
        override fun onSearchResponse(response: Response) {
            progress.adjustCount(false)
            address.set(response.collection.children.firstOrNull()?.obj?.name)
        }
    }

    private var searchSession: Session? = null

    private fun cancelSearch() {
        searchSession?.cancel()
        progress.reset()
    }

    /**
     * Cancels any running session first. When geoPoint is null, nothing new is submitted and the
     * progress counter stays reset.
     */
    private fun search() {
        cancelSearch()
        val yPoint = geoPoint.get()?.toYandexPoint()
        if (yPoint != null) {
            progress.adjustCount(true)
            // Reverse geocoding of the selected point at zoom 18
            searchSession = searchManager.submit(
                    yPoint,
                    18,
                    SearchOptions(),
                    searchListener
            )
        }
    }

    val addressValue
        get() = address.get()

    val geoPointValue
        get() = geoPoint.get()

    fun getProgress() = progress

    fun getGeoPoint() = geoPoint

    fun getAddress() = address

    /**
     * A null point, such as a missing launch extra, falls back to the center of the city picked
     * from the fetched list.
     */
    fun setGeoPoint(geoPoint: GeoPoint?) {
        if (geoPoint != null) {
            this.geoPoint.set(geoPoint)
        } else {
            loadCityCenter()
        }
    }

    private fun loadCityCenter() {
        disposables.add(
                api.execute(
                        dictInteractor.fetchCities(),
                        onResult = {
                            userInteractor.selectCity(it)?.run {
                                // When selectCity returns null, the point stays unset and no
                                // search starts. Otherwise, setting the center triggers a search
                                // through the callback registered in init.
                                geoPoint.set(center)
                            }
                        }
                )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onStop() {
        super.onStop()
        cancelSearch()
        timber.log.Timber.d("CANCELLING")
    }
}
