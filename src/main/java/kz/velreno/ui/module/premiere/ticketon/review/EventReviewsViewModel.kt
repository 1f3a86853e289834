/*
 * Shows the reviews of one event as a paged, observable list for data binding. When the presenter
 * pauses before any reviews have loaded, it takes the event from the payload, or else reads its id
 * from the saved bundle and fetches the event first, or otherwise resets navigation to the cinema
 * home root. A loaded event triggers a fresh review load. Each page response is appended to
 * reviews and kept in reviewPage as the cursor for the next request. Every request runs through
 * the executor with loadingState and is tracked in viewDisposables; reviewsLoaded stops onPause
 * from starting the sequence again.
 */
package kz.velreno.ui.module.premiere.ticketon.review

import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import kz.velreno.R
import kz.velreno.util.bundleOf
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.TicketonRepository
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.premiere.ticketon.TicketonEvent
import kz.velreno.data.entity.premiere.ticketon.TicketonEventReview
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.premiere.ExtraKeys
import kz.velreno.router.Router

class EventReviewsViewModel(
    private val api: RequestExecutor,
    private val ticketonInteractor: TicketonRepository,
    private val router: Router
) : BasePresenter<BaseView>() {

    companion object {
        /**
         * Packs the event id under ExtraKeys.eventId, the same key onPause reads from the saved
         * bundle.
         */
        fun newArgs(eventId: String): Bundle {
            return bundleOf(ExtraKeys.eventId to eventId)
        }
    }

    /**
     * Holds the last page returned by the repository; when it is null the next request passes no
     * page, which is how reset loads start over.
     */
    private var reviewPage: PaginationPage<TicketonEventReview>? = null
    private var event: TicketonEvent? = null
    /**
     * Set only after a review page arrives, so a pending or failed load lets the next onPause try
     * again.
     */
    private var reviewsLoaded = false

    /**
     * Must be assigned before any load runs; onPause sets it on every path that starts a request.
     */
    private lateinit var eventId: String

    val reviews: ObservableList<TicketonEventReview> = ObservableArrayList()
    val eventName = ObservableField<String>()
    val isLoading = ObservableBoolean()
    val loadingState = SelectionCounter()

    /**
     * With reset true, the cursor is dropped and the list is replaced when the reply arrives. With
     * reset false, the call is skipped once a page has reported isLastPage; otherwise the next
     * page is appended.
     */
    private fun loadReviews(reset: Boolean) {
        if (reset) reviewPage = null
        val page = reviewPage
        if (!reset && page != null && page.isLastPage) {
            return
        }
        viewDisposables.add(api.execute(
            ticketonInteractor.getEventReviews(eventId, reviewPage),
            loadingState,
            {
                // The old list is cleared only inside the callback, so existing rows stay visible
                // until the new first page has arrived.
                if (reset) {
                    reviews.clear()
                    isLoading.set(false)
                }
                // Null entries in the page are dropped, so a page of [a, null, b] adds two rows.
                val content = it.data.filterNotNull()
                reviews.addAll(content)
                reviewPage = it
                reviewsLoaded = true
            }
        ))
    }

    /**
     * Adopts the event id from the response for later review requests, then loads the first review
     * page; a missing event shows an error and leaves for the cinema home root.
     */
    private fun loadEvent() {
        viewDisposables.add(
            api.execute(
                ticketonInteractor.getEvent(eventId, false),
                loadingState,
                {
                    val event = it.value
                    if (event != null) {
                        eventId = event.eventId
                        this.event = event
                        eventName.set(event.name)
                        loadReviews(true)
                    } else {
                        getView()?.getActivity()?.showDialog(ErrorDialog().apply {
                            withTitle(R.string.label_error)
                            withMessageRes(R.string.error_movie_not_found)
                        })
                        router.replaceRoot("cinema_home")
                    }
                }
            )
        )
    }

    fun goBack() {
        router.back()
    }

    /**
     * Clears reviewsLoaded first so that, if this reload fails, a later onPause starts the loading
     * over.
     */
    fun refresh() {
        reviewsLoaded = false
        loadReviews(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingState.reset()
    }

    /**
     * The payload path skips the event fetch and loads reviews directly; a bundle without an
     * eventId, or no bundle at all, sends navigation to the cinema home root.
     */
    override fun onPause() {
        super.onPause()
        if (!reviewsLoaded) {
            val data = getPayload() as? TicketonEvent
            if (data == null) {
                val bundle = consumeSavedBundle()
                if (bundle != null) {
                    bundle.getString(ExtraKeys.eventId)?.let {
                        eventId = it
                        loadEvent()
                    } ?: router.replaceRoot("cinema_home")
                } else {
                    router.replaceRoot("cinema_home")
                }
            } else {
                eventId = data.eventId
                eventName.set(data.name)
                loadReviews(true)
            }
        }
    }
}
