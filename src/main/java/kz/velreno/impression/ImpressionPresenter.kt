/*
 * Backs the feedback dialog. On construction it loads feedback options grouped by rating. The user
 * picks a rating from five views and toggles options for that rating. It then submits the rating,
 * the selected option ids and, in one case, the comment. feedbackState is passed to both requests
 * and also gates onCancel. The dialog reference arrives through onConfirmed, which must come
 * before onCancel or a successful submit. On success the SubmitListener is told before the dialog
 * is dismissed.
 */
package kz.velreno.impression

import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kz.velreno.R
import kz.velreno.common.extensions.mapMutable
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.ImpressionRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.request.ImpressionRequest
import kz.velreno.core.state.PresenterBase
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.CategoryDialog
import kz.velreno.dialog.input.ConfirmationListener

class ImpressionPresenter(
    private val impressionId: Int,
    private val api: RequestExecutor,
    private val impressionInteractor: ImpressionRepository,
    res: StringProvider,
    private val delegate: SubmitListener
) : PresenterBase<BaseView>(), ConfirmationListener<CategoryDialog, BaseView> {

    /**
     * Implemented by ImpressionController, which swaps the feedback dialog for a thanks dialog.
     */
    interface SubmitListener {
        fun onSubmit()
    }

    private lateinit var dialog: CategoryDialog

    val feedbackState: SelectionCounter = SelectionCounter()

    val comment: ObservableField<String> = ObservableField()
    val rating: ObservableInt = ObservableInt()
    val hasRating: ObservableBoolean = ObservableBoolean(false)

    /**
     * Keyed by rating (1 to 5 from onRatingClick); the list for each rating replaces any earlier
     * one with the same rating.
     */
    private val feedbackOptionsByRating = mutableMapOf<Int, List<ImpressionOption>>()
    /**
     * While false, submitFeedback sends the comment. It becomes false only when the first option
     * of some rating is selected.
     */
    val commentEnabled = ObservableBoolean(true)

    // Attached to the first option of every rating; its selection drives commentEnabled
    private val commentCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // The cast holds because the callback is only registered on an option's
            // ObservableBoolean.
            val isOptionSelected = (sender as ObservableBoolean).get()
            commentEnabled.set(!isOptionSelected)
        }
    }

    /**
     * Holds the fetch and submit requests; onDestroy clears them so no success handler runs
     * afterwards.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        subscribeFeedback()
    }

    private fun clearSelection(rating: Int) {
        // A rating with no loaded options is a no-op.
        feedbackOptionsByRating[rating]?.forEach { feedback ->
            feedback.selected.set(false)
        }
    }

    private fun subscribeFeedback() {
        disposables.add(
            api.execute(
                impressionInteractor.fetchImpressionFeedback(),
                feedbackState,
                {
                    it.forEach {
                        val options = it.values.mapMutable { ImpressionOption(it.id, it.value) }
                        // Only the first option of each rating drives commentEnabled.
                        options.firstOrNull()?.selected?.addOnPropertyChangedCallback(commentCallback)
                        feedbackOptionsByRating[it.rating] = options
                    }
                }
            )
        )
    }

    // Clicking the selected rating again clears it
    private fun selectRating(newRating: Int) {
        // Example: with 3 selected, tapping 3 sets 0 and hasRating false, while tapping 4 sets 4
        // and unselects every option of rating 4.
        if (rating.get() == newRating) {
            rating.set(0)
            hasRating.set(false)
        } else {
            rating.set(newRating)
            hasRating.set(true)
            clearSelection(newRating)
        }
        // binding ids of the rating-dependent properties
        notifyPropertyChanged(101)
        notifyPropertyChanged(31)
        // Forced true after every change, because options of the previous rating may still be
        // selected and clearSelection touches only the new rating.
        commentEnabled.set(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        feedbackState.reset()
        disposables.clear()
    }

    fun toggleOption(option: ImpressionOption) {
        option.selected.set(!option.selected.get())
    }

    fun onCancel() {
        // Cancel is ignored while feedbackState is engaged. onConfirmed must run first, since
        // dialog is lateinit.
        if (!feedbackState.isEngaged()) dialog.dismiss()
    }

    fun isRatingSelected(): Boolean {
        // 0 means no rating, as set by selectRating.
        return rating.get() != 0
    }

    fun getSelectedOptions(): List<ImpressionOption>? {
        // Null when the rating is 0 or its options have not loaded.
        return feedbackOptionsByRating[rating.get()]
    }

    fun onRatingClick(view: View) {
        // Clicks from any other view id are ignored.
        when (view.id) {
            R.id.rating_1 -> selectRating(1)
            R.id.rating_2 -> selectRating(2)
            R.id.rating_3 -> selectRating(3)
            R.id.rating_4 -> selectRating(4)
            R.id.rating_5 -> selectRating(5)
        }
    }

    override fun onConfirmed(dialog: CategoryDialog) {
        this.dialog = dialog
    }

    fun submitFeedback() {
        // Without a rating nothing is sent and the dialog stays open.
        if (hasRating.get()) {
            // Only selected options with an id above 0 are sent; the list is null when the current
            // rating has no options.
            val selectedOptionIds = getSelectedOptions()?.filter {
                it.selected.get() && it.optionId > 0
            }?.mapTo(arrayListOf(), { it.optionId })

            // The comment is sent only while commentEnabled is false, and null otherwise. On
            // success the delegate runs before dismiss, so the controller can hold back its
            // callback while this dialog closes.
            disposables.add(
                api.execute(
                    impressionInteractor.submitImpression(
                        ImpressionRequest(
                            impressionId,
                            if (!commentEnabled.get()) comment.get() else null,
                            rating.get(),
                            selectedOptionIds
                        )
                    ),
                    feedbackState,
                    onSuccess = {
                        delegate.onSubmit()
                        dialog.dismiss()
                    }
                )
            )
        }
    }
}
