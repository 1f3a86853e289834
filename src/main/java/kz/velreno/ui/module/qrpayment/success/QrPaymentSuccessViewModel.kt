/*
 * Drives the screen shown after a QR payment. It holds the paid bill, a star rating, a comment and
 * selectable feedback options as observable fields for data binding. On pause it takes the bill
 * from the payload, or closes when there is none, and then loads the feedback options for the
 * bill's branch. With a rating, submit sends a review and closes when it succeeds; with no rating,
 * submit closes at once. Closing shows an impression for the bill id before the activity finishes,
 * and finishes directly when there is no id.
 */
package kz.velreno.ui.module.qrpayment.success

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
import kz.velreno.impression.ImpressionController
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption
import kz.velreno.text.format.PriceFormatter

class QrPaymentSuccessViewModel(
    private val api: RequestExecutor,
    private val feedbackInteractor: BranchFeedbackRepository,
    private val impressionHandler: ImpressionController,
    private val res: StringProvider,
    private val stringMaker: PriceFormatter
) : BasePresenter<BaseView>(), BackPressHandler {

    val bill = ObservableField<Bill>()

    val rating = ObservableInt()

    val comment = ObservableField<String>()

    val feedbackOptions = ObservableField<List<ReviewOption>>()

    val expanded = ObservableBoolean(false)

    val branchLoading = SelectionCounter()

    val submitting = SelectionCounter()

    private fun submitReview() {
        // Stops without a request if the bill, its id or the options are missing. Only the ids of
        // selected options are sent, together with the rating and the comment, which may be null.
        val bill = bill.get()?.id ?: return
        val filters = feedbackOptions.get() ?: return
        val options = filters.filter { it.isSelected() }.map { it.id }
        val request = SubmitReviewRequest(bill, options, rating.get(), comment.get())
        // The submitting counter tracks this request. On success the screen closes through
        // submitOrClose.
        viewDisposables.add(api
                .execute(
                        feedbackInteractor.submitReview(request),
                        loadingVariable = submitting,
                        onSuccess = {
                            submitOrClose()
                        })
        )
    }

    private fun loadBranchFilters() {
        val bill = bill.get() ?: return
        // A bill without a branch id never loads options. feedbackOptions then stays null, and
        // submitReview returns early.
        val branchId = bill.branchId ?: return
        viewDisposables.add(api
                .execute(
                        feedbackInteractor.fetchBranchFilters(100, branchId),
                        loadingVariable = branchLoading,
                        onResult = { feedbackOptions.set(it) }
                )
        )
    }

    private fun submitOrClose() {
        val billId = bill.get()?.id
        if (billId == null) {
            view?.finishActivity()
        } else {
            impressionHandler.showImpression(billId) {
                view?.finishActivity()
            }
        }
    }

    /**
     * Empty when no bill is set. For example, a bonus of 150 at 5% reads as the bonus label, then
     * 150 formatted as tenge, then (5%).
     */
    val bonusText: CharSequence
        get() = bill.get()?.let {
            "${res.getString(R.string.label_bonus)} ${stringMaker.formatTenge(it.bonusEarned)} (${it.bonusPercent}%)"
        } ?: ""

    val hasBonus: Boolean
        get() {
            return (bill.get()?.bonusPercent ?: 0) > 0
        }

    val actionText: String
        get() {
            return if (rating.get() > 0) res.getString(R.string.action_send)
            else res.getString(R.string.action_close)
        }

    override fun onPause() {
        super.onPause()
        // A missing payload, or one that is not a Bill, closes the screen. loadBranchFilters still
        // runs afterwards and returns early when no bill is set.
        val payloadBill = payload as? Bill
        if (payloadBill != null) {
            bill.set(payloadBill)
        } else {
            submitOrClose()
        }
        loadBranchFilters()
    }

    fun toggleExpanded() {
        expanded.set(!expanded.get())
    }

    fun onSubmitClicked() {
        if (rating.get() == 0) {
            submitOrClose()
        } else {
            submitReview()
        }
    }

    init {
        // raw binding ids of the properties that depend on the bill and the rating
        onPropertyChanged(bill) {
            notifyPropertyChanged(19)
            notifyPropertyChanged(22)
            notifyPropertyChanged(113)
        }
        onPropertyChanged(rating) {
            notifyPropertyChanged(32)
        }
    }

    /**
     * Consumes the press and shows the impression only when the bill has an id; otherwise it
     * returns false and leaves the press unhandled.
     */
    override fun handleBackPress(fromSystem: Boolean): Boolean {
        return bill.get()?.id?.let {
            impressionHandler.showImpression(it) {
                view?.finishActivity()
            }
            true
        } ?: false
    }
}
