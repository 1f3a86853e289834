/*
 * Loads the Kairat show list into observable fields for the view and sends a chosen show to the
 * hall screen. The same call configuration serves both the initial request and manual reloads, and
 * both share one loading counter.
 */
package kz.velreno.ui.module.premiere.kairat.shows

import androidx.databinding.ObservableField
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.repository.KairatRepository
import kz.velreno.api.result.CallConfig
import kz.velreno.api.result.RequestExecutor
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.premiere.PremiereShow
import kz.velreno.base.InitializableViewModel
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.premiere.ServiceTitleLoader
import kz.velreno.router.Router
import kz.velreno.ui.module.premiere.kairat.hall.KairatHallViewModel

class ShowsPresenter @Inject constructor(
    private val api: RequestExecutor,
    private val router: Router,
    private val premiereInteractor: KairatRepository,
    private val premiereServiceTitle: ServiceTitleLoader,
    private val res: StringProvider
) : InitializableViewModel<BaseView>() {

    val loadingState = SelectionCounter()
    /**
     * Invoking the retry action navigates back rather than repeating the request.
     */
    val retryAction: () -> Unit = { router.back() }
    val title = ObservableField<String>()
    val shows = ObservableField<List<PremiereShow>>()

    /**
     * Built anew on each call, so every request takes a fresh source from the repository; each
     * result replaces the whole shows list.
     */
    private fun buildShowsSource(): CallConfig<List<PremiereShow>> = CallConfig(
        source = premiereInteractor.fetchShows(),
        loadingVariable = loadingState,
        onResult = { events -> shows.set(events) }
    )

    override fun createRequest(): CallConfig<*> = buildShowsSource()

    fun openShow(show: PremiereShow) {
        router.navigate("kairat_hall", KairatHallViewModel.createArgs(show.id))
    }

    fun reloadShows() {
        lifecycleDisposables.add(api.executeConfig(buildShowsSource().copy(loadingVariable = loadingState)))
    }

    override fun onPause() {
        super.onPause()
        // Falls back to the Kairat label string when the service title loader has no title.
        title.set(premiereServiceTitle.title ?: res.getString(R.string.label_kairat))
    }

}
