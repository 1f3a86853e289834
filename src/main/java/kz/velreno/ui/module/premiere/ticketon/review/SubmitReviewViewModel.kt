/*
 * Lets the user rate an event and optionally write a review, then posts it. In onPause the event
 * comes from the payload, or its id comes from the saved bundle and is followed by a fetch. Either
 * way, the event info is copied into observables and the header image goes to the controller
 * fragment. If neither source gives an id, navigation resets to the cinema home root instead of
 * styling the system bars. submitReview sends the current rating and text, and on completion shows
 * a non-cancelable success dialog whose dismissal goes back.
 */
package kz.velreno.ui.module.premiere.ticketon.review

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kz.velreno.R
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.util.bundleOf
import kz.velreno.router.util.post
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.TicketonRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.premiere.ticketon.TicketonEventInfo
import kz.velreno.systemui.SystemUiController
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.CategoryDialog
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.premiere.ExtraKeys
import kz.velreno.router.Router

class SubmitReviewViewModel(
    private val api: RequestExecutor,
    private val ticketonInteractor: TicketonRepository,
    private val res: StringProvider,
    private val systemUi: SystemUiController,
    private val router: Router
) : BasePresenter<BaseView>() {

    companion object {

        fun newArgs(eventId: String): Bundle {
            return bundleOf(ExtraKeys.eventId to eventId)
        }
    }

    /**
     * Assigned by SubmitReviewFragment when it creates this presenter; bindEventInfo fails with an
     * uninitialized lateinit error if it runs first.
     */
    lateinit var controller: SubmitReviewFragment

    private lateinit var eventId: String
    private var eventInfo: TicketonEventInfo? = null

    val eventImage = ObservableField<String>()
    val eventName = ObservableField<String>()
    val eventGenre = ObservableField<String>()
    val reviewText = ObservableField<String>()
    val rating = ObservableInt()

    val loadingState = SelectionCounter()

    /**
     * With no eventInfo, all three fields become null and the controller ignores the null image
     * url.
     */
    private fun bindEventInfo() {
        eventImage.set(eventInfo?.eventImage)
        eventName.set(eventInfo?.eventName)
        eventGenre.set(eventInfo?.eventGenre)
        controller.showBackgroundImage(eventInfo?.eventImage)
    }

    private fun showReviewSuccess() {
        // Only non-null, non-empty text counts as a comment: null or "" give false, while " "
        // gives true.
        val hasComment = reviewText.get().isNullOrEmpty().not()
        val presenter = ReviewSuccessDialog(rating.get(), hasComment)
        val dialog = CategoryDialog()
        dialog.setViewModel(presenter)
        dialog.setLayoutRes(R.layout.dialog_ticketon_review_success)
        dialog.setCancelable(false)
        // Whatever dismisses the dialog also navigates back, so the review screen closes along
        // with it.
        dialog.addDismissAction {
            goBack()
        }
        getView()?.getActivity()?.showDialog(dialog)
    }

    fun submitReview() {
        // The rating is 0 if the user never picked one, and the text may be null; the success
        // dialog appears only through onComplete, so a failed post never opens it.
        viewDisposables.add(
            api.execute(
                ticketonInteractor.postEventReview(
                    eventId,
                    rating.get(),
                    reviewText.get()
                ),
                loadingState,
                onComplete = {
                    showReviewSuccess()
                }
            )
        )
    }

    /**
     * Unlike the payload path, the fetched event is stored as eventInfo while eventId keeps the
     * bundle value; a missing event shows an error and resets to the cinema home root.
     */
    private fun loadEvent() {
        viewDisposables.add(
            api.execute(
                ticketonInteractor.getEvent(eventId, false),
                loadingState,
                {
                    val event = it.value
                    if (event != null) {
                        eventInfo = event
                        bindEventInfo()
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
     * The feedback label needs both a non-zero rating and non-empty text. Rating 4 with "Great"
     * gives action_leave_feedback, while rating 4 with empty text, or rating 0 with text, gives
     * action_rate.
     */
    val submitButtonText: String
        get() = if (rating.get() != 0 && reviewText.get().isNullOrEmpty().not()) {
            res.getString(R.string.action_leave_feedback)
        } else {
            res.getString(R.string.action_rate)
        }

    /**
     * Reading this getter also raises a property-change notification, under the same id that
     * reviewText edits raise.
     */
    val isRatingEmpty: Boolean
        get() {
            notifyPropertyChanged(32)
            return rating.get() == 0
        }

    override fun onDestroy() {
        super.onDestroy()
        loadingState.reset()
    }

    override fun onPause() {
        super.onPause()
        // success stays true when the payload exists or the bundle holds an id, even though the
        // later fetch may still fail; only a missing id leads to replaceRoot below.
        var success = true
        val data = getPayload() as? TicketonEventInfo
        if (data == null) {
            val bundle = consumeSavedBundle()
            if (bundle != null) {
                val id = bundle.getString(ExtraKeys.eventId)
                if (id != null) {
                    eventId = id
                    loadEvent()
                } else {
                    success = false
                }
            } else {
                success = false
            }
        } else {
            eventInfo = data
            eventId = data.eventId
            bindEventInfo()
        }
        if (success) {
            // The status bar styling runs through post rather than inline, and only when an event
            // source was found.
            post {
                systemUi.edit {
                    setTranslucent()
                    setLightStatusBar(false)
                    setStatusBarColor(Color.TRANSPARENT)
                }
            }
        } else {
            router.replaceRoot("cinema_home")
        }
    }

    init {
        // Each edit of the text or the rating is forwarded as a change notification on this
        // presenter, with a fixed id for each source, so bindings on the presenter are told to
        // refresh.
        reviewText.onPropertyChanged {
            notifyPropertyChanged(32)
        }
        rating.onPropertyChanged {
            notifyPropertyChanged(120)
        }
    }
}
