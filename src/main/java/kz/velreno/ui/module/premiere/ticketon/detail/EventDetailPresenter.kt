/*
 * Drives the detail screen for one ticketed event. The event id arrives in a Bundle built by
 * newArgs and is read back in onPause, which starts a fetch whose result fills the observable
 * fields used by the bound layout and by the fragment in controller. The latest reviews are
 * fetched separately each time onResume runs, once the id is set. The UI methods turn the loaded
 * event into navigation to sessions, reviews, review submission or the image gallery. Before an
 * event has loaded, they skip their work, return false or pass a null event.
 */
package kz.velreno.ui.module.premiere.ticketon.detail

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.disposables.Disposable
import kz.velreno.R
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.util.bundleOf
import kz.velreno.util.post2
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.TicketonRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.core.City
import kz.velreno.data.entity.premiere.ticketon.TicketonEventReview
import kz.velreno.data.entity.premiere.ticketon.TicketonImage
import kz.velreno.systemui.SystemUiController
import kz.velreno.datetime.DateFormatter
import kz.velreno.p.b.service.CityFilterPresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.premiere.ExtraKeys
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.router.Router
import kz.velreno.ui.module.gallery.showGalleryWithInitialImage
import kz.velreno.ui.module.premiere.ticketon.base.items.TicketonEventUiModel
import kz.velreno.ui.module.premiere.ticketon.review.EventReviewsViewModel
import kz.velreno.ui.module.premiere.ticketon.review.SubmitReviewViewModel
import kz.velreno.ui.module.premiere.ticketon.sessions.ShowDetailViewModel
import kz.velreno.ui.widget.youtubevideoview.YouTubeVideoView

class EventDetailPresenter(
    private val api: RequestExecutor,
    private val dateFormatter: DateFormatter,
    private val res: StringProvider,
    private val router: Router,
    private val searchFilters: CityFilterPresenter,
    private val systemUi: SystemUiController,
    private val ticketonInteractor: TicketonRepository,
    private val userInteractor: UserProfileService
) : BasePresenter<BaseView>(), YouTubeVideoView.FullScreenListener {

    companion object {
        /**
         * Packs only the event id under ExtraKeys.eventId. onPause reads that same key from the
         * consumed saved bundle, and EventsPresenter builds its navigation arguments here.
         */
        fun newArgs(eventId: String): Bundle = bundleOf(
            ExtraKeys.eventId to eventId
        )
    }

    /**
     * Must be set from outside before an event result or a fullscreen change arrives, because
     * requestEvent and onFullScreenChanged call it without a check.
     */
    lateinit var controller: TicketonEventDetailFragment
    /**
     * Assigned only in onPause from the saved bundle, and onResume checks isInitialized before it
     * requests reviews.
     */
    private lateinit var eventId: String

    /**
     * Holds the user observation that onPause starts when no city is selected. It is disposed
     * either inside its own callback or in onDestroy.
     */
    private var subscription: Disposable? = null
    /**
     * The same instance is passed to both the event request and the reviews request, so they share
     * one loading state.
     */
    private val loadingState = SelectionCounter()
    /**
     * Starts true, so the empty-reviews state shows until a non-empty list arrives.
     */
    val noReviews = ObservableBoolean(true)
    val reviewAvailable = ObservableBoolean()
    val eventUiModel = ObservableField<TicketonEventUiModel>()
    val latestReviews = ObservableField<List<TicketonEventReview>>()

    init {
        // 95 is the generated data-binding id of the dependent property
        eventUiModel.onPropertyChanged { notifyPropertyChanged(95) }
    }

    private fun requestEventFromArgs() {
        // An empty id skips the request and leaves eventUiModel null, so the UI methods that read
        // it skip their work, return false or pass a null event.
        if (eventId.isNotEmpty()) {
            requestEvent(eventId)
        }
    }

    private fun requestEvent(id: String) {
        // The result arrives as an optional wrapper. A null value shows the not-found error dialog
        // instead of filling the fields.
        viewDisposables.add(api.execute(
            ticketonInteractor.getEvent(id, false),
            loadingState,
            onResult = { eventOptional ->
                val event = eventOptional.value
                if (event != null) {
                    // Setting the model also fires the listener registered in init, which notifies
                    // the dependent binding property.
                    eventUiModel.set(TicketonEventUiModel(dateFormatter, res, event))
                    // The fragment receives the event's main image URL as its trailer URL.
                    controller.setTrailerUrl(event.mainImage)
                    reviewAvailable.set(event.reviewAvailable)
                } else {
                    // No dialog is shown if the view has already detached.
                    getView()?.let {
                        it.getActivity().showDialog(ErrorDialog().apply {
                            withTitle(R.string.label_error)
                            withMessage(res.getString(R.string.error_movie_not_found))
                        })
                    }
                }
            }
        ))
    }

    private fun requestLatestReviews() {
        // Runs on every onResume once the id is set, so returning from the review screens fetches
        // the list again.
        viewDisposables.add(api.execute(
            ticketonInteractor.getLatestEventReviews(eventId),
            loadingState,
            onResult = { latestReviews ->
                if (latestReviews.isEmpty()) {
                    // An empty result only flips the flag, and any list set earlier stays in
                    // latestReviews.
                    noReviews.set(true)
                } else {
                    noReviews.set(false)
                    this.latestReviews.set(latestReviews)
                }
            }
        ))
    }

    private fun openGalleryAt(position: Int) {
        // Nothing opens when the model, its event or galleryImages is missing, or when the list is
        // empty.
        eventUiModel.get()?.event?.galleryImages?.let {
            if (it.isNotEmpty()) {
                // The index from images is shifted by one only when mainImage is non-null and
                // non-empty. For example, index 2 opens at 3 when mainImage is "a.jpg". An image
                // missing from the list gives -1, which the shift, when applied, turns into 0.
                var initialPosition = position
                if (eventUiModel.get()?.event?.mainImage != null &&
                    eventUiModel.get()?.event?.mainImage?.isNotEmpty() == true) {
                    initialPosition++
                }
                // The gallery opens over galleryImages, even though the position was taken from
                // the event's images list.
                getView()?.let { v ->
                    v.showGalleryWithInitialImage(
                        it,
                        null, initialPosition
                    )
                }
            }
        }
    }

    //region UI
    fun openSessions() {
        // Uses the loaded event's own eventId and does nothing before the event has loaded.
        eventUiModel.get()?.event?.let {
            router.navigate(
                "cinema_sessions",
                ShowDetailViewModel.createArgs(it.eventId)
            )
        }
    }

    fun openEventReviews() {
        // Passes the loaded event as an extra navigation argument, or null if it has not loaded
        // yet.
        router.navigate(
            "cinema_event_reviews",
            EventReviewsViewModel.newArgs(eventId),
            eventUiModel.get()?.event
        )
    }

    fun openGalleryImage(image: TicketonImage) {
        eventUiModel.get()?.let {
            // The index is looked up in images, not galleryImages; openGalleryAt then applies the
            // main-image shift.
            it.event.images?.let { eventImages ->
                openGalleryAt(eventImages.indexOf(image))
            }
        }
    }

    fun openMainGallery() {
        // Opens at index 0 with no main-image shift, unlike openGalleryAt.
        eventUiModel.get()?.event?.galleryImages?.let {
            if (it.isNotEmpty()) {
                getView()?.let { v ->
                    v.showGalleryWithInitialImage(it, null, 0)
                }
            }
        }
    }

    fun openSubmitReview() {
        // Takes the same arguments as openEventReviews but targets the submit screen.
        router.navigate(
            "cinema_event_submit_review",
            SubmitReviewViewModel.newArgs(eventId),
            eventUiModel.get()?.event
        )
    }

    fun isReviewSubmitted(): Boolean {
        // Returns false before the event loads.
        return eventUiModel.get()?.event?.reviewSubmitted ?: false
    }

    fun goBack() {
        router.back()
    }
    //endregion

    //region Base Presenter
    override fun onDestroy() {
        super.onDestroy()
        // Stops a user observation still waiting from onPause.
        subscription = subscription?.disposeSafely()
    }

    override fun onPause() {
        super.onPause()
        // If there is no saved bundle, or it has no event id, the root is replaced with the cinema
        // home screen instead of loading.
        consumeSavedBundle()?.let {
            it.getString(ExtraKeys.eventId)?.let { eventId ->
                this.eventId = eventId

                // With no city chosen, the request waits for the user observation to deliver. Its
                // callback then disposes the subscription held in the field.
                if (searchFilters.selectedCity.id == City.NO_CITY) {
                    subscription = userInteractor.observeUser {
                        requestEventFromArgs()
                        subscription = subscription?.disposeSafely()
                    }
                } else {
                    requestEventFromArgs()
                }

                // The status bar is made translucent and transparent inside a block posted through
                // post2, not applied immediately.
                post2 {
                    systemUi.edit {
                        setTranslucent()
                        setLightStatusBar(false)
                        setStatusBarColor(Color.TRANSPARENT)
                    }
                }
            } ?: router.replaceRoot("cinema_home")
        } ?: router.replaceRoot("cinema_home")
    }

    override fun onResume() {
        super.onResume()
        post2 {
            // The check runs inside the posted block, so an id that is still unset at that moment
            // skips the review request instead of throwing.
            if (::eventId.isInitialized) {
                requestLatestReviews()
            }
        }
    }
    //endregion

    //region Youtube Fullscreen listener
    override fun onFullScreenChanged(view: YouTubeVideoView, fullscreen: Boolean) {
        // Forwards fullscreen changes from the video view to the fragment.
        controller.setFullscreen(view, fullscreen)
    }
    //endregion
}
