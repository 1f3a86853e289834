/*
 * Fills the banner screen's title, description and image, either from a Banner payload or by
 * fetching a banner by the id in the saved bundle. When neither is available, it finishes the
 * activity. Fetches go through RequestExecutor with a loading flag set around them, and the image
 * URL reaches the screen through the controller reference.
 */
package kz.velreno.ui.module.services.announcementbanner

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.data.entity.misc.Banner
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.BannerRepository
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router

class AnnouncementBannerViewModel(
    private val api: RequestExecutor,
    private val bannerInteractor: BannerRepository,
    private val router: Router
) : BasePresenter<BaseView>() {

    /**
     * Passed to the fetch as the executor's request state.
     */
    private val requestState = SelectionCounter()

    private val loadingState: ObservableBoolean = ObservableBoolean(false)
    lateinit var controller: AnnouncementBannerController

    private val titleLiveData: ObservableField<String> = ObservableField()
    private val descriptionLiveData: ObservableField<String> = ObservableField()

    override fun onPause() {
        super.onPause()
        val savedState = consumeSavedBundle()
        val payload = getPayload()
        when {
            // A Banner payload wins over saved state. For example, with no payload and a saved id
            // of 42, loadBanner(42) runs; a missing id reads as -1 and finishes the activity.
            payload is Banner -> {
                applyBannerTo(payload)
            }
            savedState != null -> {
                val id = savedState.getLong(AnnouncementBannerActivity.getIdParamName(), -1)
                if (id == -1L) {
                    view?.finishActivity()
                } else {
                    loadBanner(id)
                }
            }
            else -> {
                view?.finishActivity()
            }
        }
    }

    private fun loadBanner(id: Long) {
        // Tied to the view's disposables, so the request is dropped along with them. The loading
        // state is raised as the request starts.
        loadingState.set(true)
        viewDisposables.add(
            api.execute(
                bannerInteractor.fetchBanner(id),
                requestState,
                {
                    // When the callback runs, it clears the loading flag; a null banner leaves the
                    // fields as they were.
                    loadingState.set(false)
                    it?.let(::applyBannerTo)
                }
            )
        )
    }

    private fun applyBannerTo(banner: Banner) {
        titleLiveData.set(banner.title)
        descriptionLiveData.set(banner.description)
        // Image loading is skipped when the banner has no URL. The controller must already be set,
        // or lateinit access throws.
        banner.bannerImageUrl?.let(controller::loadImage)
    }

    /**
     * These getters return the observable fields themselves, so holders see every later set call.
     */
    fun getDescriptionLiveData() = descriptionLiveData

    fun getLoadingState() = loadingState

    fun getTitleLiveData() = titleLiveData

    fun goBack() {
        // Back navigation goes through the router rather than finishing the activity directly.
        router.back()
    }
}
