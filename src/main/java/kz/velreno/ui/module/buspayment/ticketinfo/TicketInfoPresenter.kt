/*
 * Drives the bus ticket details screen. On pause it takes any saved argument bundle and loads
 * either the last ticket or a ticket by id, and it also loads the review options. Observable
 * fields control what is shown, and sendReviewShown marks review mode. In that mode a loaded
 * ticket with an invoice starts a 10-second repeating impression of the invoice, and ticks that
 * fire while the screen is hidden are held until onShow. Back press, close and a successful review
 * all end through handleBackPress.
 */
package kz.velreno.ui.module.buspayment.ticketinfo

import android.view.WindowManager
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kz.velreno.R
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.util.RepeatingTimer
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.BranchFeedbackRepository
import kz.velreno.repository.BusRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.resources.activity.ActivityProvider
import kz.velreno.data.api.request.SubmitReviewRequest
import kz.velreno.data.entity.bus.BusConfiguration
import kz.velreno.impression.ImpressionController
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.ui.base.util.setSoftInputMode
import kz.velreno.router.Router
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.ui.module.buspayment.model.BusDataHolder
import kz.velreno.ui.module.buspayment.ticket.BusTicketViewModel
import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption

class TicketInfoPresenter(
    private val api: RequestExecutor,
    private val busDataHolder: BusDataHolder,
    private val busPaymentInteractor: BusRepository,
    private val feedbackInteractor: BranchFeedbackRepository,
    private val impressionHandler: ImpressionController,
    private val res: StringProvider,
    private val router: Router,
    private val activityProvider: ActivityProvider
) : BusTicketViewModel(busDataHolder, res), BackPressHandler {

    /**
     * loadingState goes to the ticket, last-ticket and option loads and to the impressions;
     * reviewState goes only to the review submission.
     */
    val loadingState = SelectionCounter()
    val reviewState = SelectionCounter()

    val ticketNumber = busDataHolder.title

    /**
     * Built once, from the holder's extraId at construction.
     */
    val busConfiguration = BusConfiguration(busDataHolder.extraId)

    val detailsExpanded = ObservableBoolean(false)
    val optionsVisible = ObservableBoolean(false)
    val ticketHidden = ObservableBoolean(true)
    /**
     * Starts as the show label, matching ticketHidden's initial true.
     */
    val ticketButtonLabel = ObservableField(res.getString(R.string.label_show_ticket))

    var reviewVisible = ObservableBoolean(false)
        private set

    val ratingStars = ObservableInt()
    val reviewComment = ObservableField<String>()

    val feedbackOptions = ObservableField<List<ReviewOption>>()

    /**
     * Null while no countdown runs; cleared when the view disposables are cleared.
     */
    private var countDownTimer: RepeatingTimer? = null

    private var sendReviewShown = false
    /**
     * Set by a timer tick while the screen is not visible; onShow consumes it.
     */
    private var pendingPrint = false

    val sendButtonText: String
        get() {
            // A rating of 0 means close and any positive rating means send, matching the branch in
            // submitReviewOrClose.
            return if (ratingStars.get() > 0) {
                res.getString(R.string.action_send)
            } else {
                res.getString(R.string.action_close)
            }
        }

    /**
     * Returns true when it consumes the press. Expanded details are collapsed first. In review
     * mode with an invoice, it stops the timer, then shows the impression and afterwards finishes
     * the activity if the view has a bus fare, or else returns to bus_home. Review mode without a
     * ticket or invoice returns false.
     */
    override fun handleBackPress(fromUser: Boolean): Boolean {
        if (detailsExpanded.get()) {
            detailsExpanded.set(false)
            return true
        }
        if (sendReviewShown) {
            countDownTimer?.stop()
            ticket.get()?.invoiceId?.let { invoiceId ->
                impressionHandler.showImpression(invoiceId, loadingState) {
                    val screen = getView()
                    if (screen?.hasBusFare == true) {
                        getView()?.finishActivity()
                    } else {
                        router.backTo("bus_home")
                    }
                }
                // This returns from handleBackPress itself, out of the let block.
                return true
            }
        }
        return false
    }

    override fun clearViewDisposables() {
        super.clearViewDisposables()
        // The timer is stopped and dropped together with the view subscriptions, so it cannot keep
        // firing.
        countDownTimer?.stop()
        countDownTimer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingState.reset()
    }

    override fun onShow() {
        super.onShow()
        // Refreshes the current ticket by id with no progress counter, because shouldExtendSession
        // is false.
        ticket.get()?.id?.let { loadTicket(it, shouldExtendSession = false) }
        // Prints once, however many ticks were missed while hidden.
        if (pendingPrint) {
            printInvoiceNumber()
            pendingPrint = false
        }
    }

    override fun onPause() {
        super.onPause()

        // re-evaluate the bindings that depend on the rating
        ratingStars.onPropertyChanged {
            notifyPropertyChanged(32)
        }.removeOnHide(ratingStars)

        // shouldShowSendReview selects review mode, and without it the ticket is hidden.
        // shouldShowLastTicket takes priority over ticketId.
        consumeSavedBundle()?.also { bundle ->
            val shouldShowSendReview = bundle.getBoolean("shouldShowSendReview")
            if (!shouldShowSendReview) {
                ticketHidden.set(true)
            }
            reviewVisible.set(shouldShowSendReview)
            // Mirrors reviewVisible; it gates the timer start in loadTicket and the impression on
            // back press.
            sendReviewShown = shouldShowSendReview
            if (bundle.getBoolean("shouldShowLastTicket")) {
                loadLastTicket()
            } else {
                val ticketId = bundle.getInt("ticketId", 0)
                // A missing ticketId reads as 0, which resets the root to bus_home; the early
                // return also skips the soft-input setup and the option load.
                if (ticketId == 0) {
                    // no ticket, go back
                    router.replaceRoot("bus_home", clearHistory = true)
                    return
                } else {
                    loadTicket(ticketId)
                }
            }
        }

        // Resizes the window for the keyboard, so the review comment field can stay in view.
        activityProvider.getActivity()?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        loadFeedbackOptions()
    }

    fun toggleOptionsVisibility() {
        optionsVisible.set(!optionsVisible.get())
    }

    fun toggleTicketVisibility() {
        // Reads the old value, sets the label for the next action, then flips the flag: hidden
        // true becomes a hide label and visible.
        val ticketHidden = ticketHidden.get()
        if (ticketHidden) {
            ticketButtonLabel.set(res.getString(R.string.label_hide_ticket))
        } else {
            ticketButtonLabel.set(res.getString(R.string.label_show_ticket))
        }
        this.ticketHidden.set(!ticketHidden)
    }

    fun toggleDetailsExpanded() {
        detailsExpanded.set(!detailsExpanded.get())
    }

    fun submitReviewOrClose() {
        // With no rating this takes the same exit as back press, and falls back to router.back
        // when handleBackPress does not consume it.
        if (ratingStars.get() == 0) {
            if (!handleBackPress(false)) {
                router.back()
            }
        } else {
            submitReview()
        }
    }

    private fun submitReview() {
        // Returns silently until a ticket with an invoice and the feedback options have both
        // loaded.
        val invoiceId = ticket.get()?.invoiceId ?: return
        val feedbackOptions = feedbackOptions.get() ?: return
        val selectedFeedbackOptions = feedbackOptions.filter { feedbackOption ->
            feedbackOption.isSelected()
        }.map { feedbackOption ->
            feedbackOption.id
        }
        // Only the ids of the selected options are sent, together with the star count and the
        // comment.
        val request = SubmitReviewRequest(invoiceId, selectedFeedbackOptions, ratingStars.get(), reviewComment.get())
        viewDisposables.add(
            api.execute(
                feedbackInteractor.submitReview(request), reviewState, { _ ->
                    if (!handleBackPress(false)) {
                        router.back()
                    }
                }
            )
        )
    }

    private fun printInvoiceNumber() {
        ticket.get()?.invoiceId?.let { invoiceId ->
            impressionHandler.showImpression(invoiceId, loadingState)
        }
    }

    private fun startCountdownTimer() {
        // Stops any previous timer first, so only one countdown runs.
        countDownTimer?.stop()
        countDownTimer = RepeatingTimer(
            10_000L,
            repeat = true
        ) {
                if (isVisible) {
                    printInvoiceNumber()
                } else {
                    pendingPrint = true
                }
        }.also {
            it.start()
        }
    }

    /**
     * shouldExtendSession chooses between loadingState and no progress counter. A failure resets
     * the root to bus_home, and the countdown starts only in review mode with an invoice.
     */
    private fun loadTicket(ticketId: Int, shouldExtendSession: Boolean = true) {
        viewDisposables.add(
            api.execute(
                busPaymentInteractor.fetchTicket(ticketId),
                if (shouldExtendSession) loadingState else null,
                { busTicket ->
                    ticket.set(busTicket)
                    if (sendReviewShown && busTicket.invoiceId != null) {
                        startCountdownTimer()
                    }
                    bindTicket()
                },
                onFailure = { _ ->
                    router.replaceRoot("bus_home", clearHistory = true)
                }
            )
        )
    }

    private fun loadLastTicket() {
        viewDisposables.add(
            api.execute(
                busPaymentInteractor.fetchLastTicket(busDataHolder.extraId),
                loadingState,
                { busTicketOptional ->
                    val ticket = busTicketOptional.value
                    this.ticket.set(ticket)
                    // A null last ticket shows the no-ticket state instead.
                    noTicketVisible.set(ticket == null)
                    bindTicket()
                }
            )
        )
    }

    /**
     * The loaded options are kept for submitReview, which filters them by selection.
     */
    private fun loadFeedbackOptions() {
        viewDisposables.add(
            api.execute(
                feedbackInteractor.fetchBranchFilters(15),
                loadingState,
                { reviewOptions ->
                    feedbackOptions.set(reviewOptions)
                }
            )
        )
    }
}
