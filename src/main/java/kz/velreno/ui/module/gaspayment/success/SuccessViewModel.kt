/*
 * Drives the screen shown after a gas payment. `onPause` reads the paid `Bill` from the payload
 * and the station and liters from a saved bundle, then loads feedback options. Submitting sends a
 * review when a rating is set; otherwise, or once the review request completes, it shows an
 * impression for the bill and finishes the activity. Back press goes through the same impression
 * path, and the activity finishes at once whenever no bill id is known.
 */
package kz.velreno.ui.module.gaspayment.success

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kz.velreno.R
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.data.api.request.SubmitReviewRequest
import kz.velreno.data.entity.payment.Bill
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.BranchFeedbackRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.navigation.BaseView
import kz.velreno.base.BasePresenter
import kz.velreno.impression.ImpressionController
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.text.format.PriceFormatter
import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption

class SuccessViewModel(
    private val api: RequestExecutor,
    private val feedbackInteractor: BranchFeedbackRepository,
    private val res: StringProvider,
    private val stringMaker: PriceFormatter,
    private val impressionHandler: ImpressionController
) : BasePresenter<BaseView>(), BackPressHandler {

    val bill = ObservableField<Bill>()
    val stationName = ObservableField<String>()
    val litersAmount = ObservableField<String>()
    val litersText = ObservableField<String>()
    val rating = ObservableInt()
    val comment = ObservableField<String>()
    val feedbackOptions = ObservableField<List<ReviewOption>>()
    val expanded = ObservableBoolean(false)
    val loadingState = SelectionCounter()
    val filtersLoadingState = SelectionCounter()

    init {
        // raw data-binding property ids
        bill.onPropertyChanged {
            notifyPropertyChanged(19)
            notifyPropertyChanged(22)
            notifyPropertyChanged(113)
        }
        rating.onPropertyChanged {
            notifyPropertyChanged(32)
        }
    }

    /**
     * With no bill id the activity finishes at once; otherwise finishing waits for the impression
     * handler's callback.
     */
    private fun submitImpression() {
        val billId = bill.get()?.id
        if (billId == null) {
            getView()?.finishActivity()
        } else {
            impressionHandler.showImpression(billId) {
                getView()?.finishActivity()
            }
        }
    }

    private fun submitReview() {
        val currentBill = bill.get() ?: return
        // Nothing is sent if there is no bill or the options have not loaded yet. An empty
        // selection still sends a review with an empty id list.
        val selectedIds = feedbackOptions.get()?.filter { it.isSelected() }?.map { it.id } ?: return
        val request = SubmitReviewRequest(currentBill.id, selectedIds, rating.get(), comment.get())
        // The request is tied to `viewDisposables`, and `loadingState` tracks its progress. Its
        // callback leads to the impression and then the finish.
        viewDisposables.add(
            api.execute(feedbackInteractor.submitReview(request), loadingState, {
                submitImpression()
            })
        )
    }

    private fun loadFeedbackFilters() {
        viewDisposables.add(
            api.execute(feedbackInteractor.fetchBranchFilters(7), filtersLoadingState, {
                feedbackOptions.set(it)
            })
        )
    }

    fun onSubmitClicked() {
        // A rating of 0 is taken as unrated, so nothing is sent.
        if (rating.get() == 0)
            submitImpression()
        else
            submitReview()
    }

    override fun handleBackPress(pressed: Boolean): Boolean {
        // Returns true, consuming the press, only when a bill id exists; with no bill it returns
        // false so the caller handles the press.
        bill.get()?.id?.let {
            impressionHandler.showImpression(it) { getView()?.finishActivity() }
            return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        getPayload().let {
            // A payload that is not a `Bill`, null included, ends the screen through
            // `submitImpression`. That finishes at once unless a bill was set earlier.
            when (it) {
                is Bill -> {
                    bill.set(it)
                    // The liters go as a Double with the pattern `%.2f`, which prints 12.5 as
                    // 12.50.
                    it.gasCouponInvoice?.usedLiters?.let { usedLiters ->
                        litersText.set(res.getQuantityString(R.plurals.plural_liters, usedLiters.toDouble(), "%.2f"))
                    }
                }
                else -> submitImpression()
            }
        }
        // If either extra is null or blank, the screen ends instead of showing partial data.
        consumeSavedBundle()?.let {
            val station = it.getString("EXTRA_STATION_NAME")
            val liters = it.getString("EXTRA_LITERS_AMOUNT")
            if (station.isNullOrBlank() || liters.isNullOrBlank())
                submitImpression()
            else {
                stationName.set(station)
                litersAmount.set(liters)
            }
        }
        // Runs on every `onPause`, so each pause starts a new fetch and adds another disposable.
        loadFeedbackFilters()
    }

    fun toggleExpanded() {
        expanded.set(!expanded.get())
    }

    val bonusText: CharSequence
        get() {
            // For `bonusPercent` 5 this yields the bonus label, the formatted tenge amount and
            // "(5%)"; with no bill it is empty.
            return bill.get()?.let {
                "${res.getString(R.string.label_bonus)} ${stringMaker.formatTenge(it.bonusEarned)} (${it.bonusPercent}%)"
            } ?: ""
        }

    val bonusVisible: Boolean
        get() {
            // Hidden when there is no bill or the percent is 0 or less.
            return (bill.get()?.bonusPercent ?: 0) > 0
        }

    val actionLabel: String
        get() = res.getString(if (rating.get() > 0) R.string.action_send else R.string.action_close)
}
