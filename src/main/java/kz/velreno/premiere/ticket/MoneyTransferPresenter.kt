/*
 * Runs the money-transfer screen. It finds a recipient, checks the typed amount against maxAmount,
 * and sends the transfer through a payment step. On pause it renews requestId and posts work that
 * reads returnTo and the recipient, either from the payload or from a recipient id in the saved
 * bundle. checkRecipient then either rejects that recipient or stores it. Each edit to amountText
 * refreshes transferError and the bindable sendEnabled and actionLabel. sendTransfer passes the
 * amount to paymentHandler.pay, and the callback of that call sends the transfer under the same
 * requestId; on success a dialog routes the user according to returnTo.
 */
package kz.velreno.premiere.ticket

import androidx.databinding.Bindable
import androidx.databinding.ObservableField
import kz.velreno.BR
import kz.velreno.R
import kz.velreno.common.extensions.nullIfBlank
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.common.extensions.randomUuid
import kz.velreno.util.bundleOf
import kz.velreno.router.util.post
import kz.velreno.data.entity.core.Money
import kz.velreno.analytics.AppAnalytics
import kz.velreno.analytics.error.ErrorReporter
import kz.velreno.api.result.RequestExecutor
import kz.velreno.chat.interactor.MoneyTransferInteractor
import kz.velreno.chat.model.Contact
import kz.velreno.repository.SearchRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.MoneyTextWatcher
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.p.b.inject.BalanceCheckPresenter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.timedialog.SuccessDialog
import kz.velreno.router.Router

class MoneyTransferPresenter(
    private val analytics: AppAnalytics,
    private val api: RequestExecutor,
    private val errorLogger: ErrorReporter,
    private val moneyTransferInteractor: MoneyTransferInteractor,
    private val paymentHandler: BalanceCheckPresenter,
    private val res: StringProvider,
    private val router: Router,
    private val searchInteractor: SearchRepository,
    private val userInteractor: UserProfileService
) : BasePresenter<BaseView>() {

    /**
     * This id goes to pay and is sent as paymentUuid. It is renewed on pause and after a
     * successful send, so repeated attempts before success share one id.
     */
    private var requestId = randomUuid()

    /**
     * Tracks the recipient lookup, while confirmState tracks the pay and send calls.
     */
    val loadingState = SelectionCounter()
    val confirmState = SelectionCounter()
    val recipient = ObservableField<Contact>()
    val amountText = ObservableField<String>()
    val memoText = ObservableField<String>()
    val transferError = ObservableField<String>()
    val backAction: () -> Unit = { router.back() }

    init {
        // The error is set before sendEnabled is notified, because isSendEnabled reads
        // transferError; notifying first would read the error from the previous edit.
        amountText.onPropertyChanged {
            transferError.set(amountError)
            notifyPropertyChanged(BR.sendEnabled)
            notifyPropertyChanged(BR.actionLabel)
        }
    }

    override fun onPause() {
        super.onPause()
        requestId = randomUuid()
        post {
            // A missing value leaves returnTo null, and showSuccessDialog then falls back to
            // "finances".
            returnTo = consumeSavedBundle()?.getString(PARAM_RETURN_TO)
            val recipientPayload = payload
            // A Contact payload is checked directly. Otherwise a non-zero recipientId is looked
            // up, and an id of 0 or a missing bundle closes the screen.
            when {
                recipientPayload is Contact -> checkRecipient(recipientPayload)
                else -> {
                    val recipientId = consumeSavedBundle()?.getInt(PARAM_RECIPIENT_ID, 0) ?: 0
                    if (recipientId != 0) {
                        // If the search finds nothing, or its result gives no contact, the screen
                        // goes back instead of showing an empty form.
                        viewDisposables.add(api.execute(
                            source = searchInteractor.searchByRoleId(recipientId),
                            loadingVariable = loadingState,
                            onResult = { optional ->
                                val contact = optional.value?.toContact()
                                if (contact != null) {
                                    checkRecipient(contact)
                                } else {
                                    router.back()
                                }
                            }
                        ))
                    } else {
                        router.back()
                    }
                }
            }
        }
    }

    override fun clearViewDisposables() {
        super.clearViewDisposables()
        // Every clear of the view subscriptions also calls paymentHandler.onResume.
        paymentHandler.onResume()
    }

    /**
     * A null text gives Money.ZERO; any other text is parsed by MoneyTextWatcher.parseOrZero.
     */
    fun getAmount() = amountText.get()?.let { MoneyTextWatcher.parseOrZero(it) } ?: Money.ZERO

    /**
     * This is non-null only when the amount is strictly above maxAmount. An amount equal to
     * maxAmount, or any lower amount, gives null.
     */
    private val amountError: String?
        get() {
            val amount = getAmount()
            var result: String? = null
            when {
                amount > maxAmount -> {
                    result = res.getFormattedString(
                        R.string.error_max_transfer_amount, maxAmount.formatCurrency(false)
                    )
                }
            }
            return result
        }

    /**
     * A positive amount gives action_send_amount with the formatted amount; an amount of 0 gives
     * the enter-amount prompt instead.
     */
    @Bindable
    fun getActionLabel(): String {
        val amount = getAmount()
        return when {
            amount > 0 -> res.getFormattedString(
                R.string.action_send_amount, amount.formatCurrency()
            )
            else -> res.getString(R.string.action_enter_amount_imperative)
        }
    }

    /**
     * Both conditions must hold: the amount is above zero and there is no transferError, which
     * tracks the latest amountText edit.
     */
    @Bindable
    fun isSendEnabled(): Boolean {
        val amount = getAmount()
        return amount > 0 && transferError.get() == null
    }


    private fun showSuccessDialog() {
        view?.apply {
            val successDialog = SuccessDialog()
            successDialog.setMessage(res.getFormattedString(R.string.success_money_transfer, getAmount().formatCurrency()))
            successDialog.setIconRes(R.drawable.ic_check_circle)
            successDialog.setIconTint(R.color.green)
            successDialog.addDismissAction {
                // The "chat_messages" route needs the recipient's chatId to reopen that chat.
                // Without it, the error is reported and the user goes to "finances" instead.
                val actualReturnTo = returnTo ?: "finances"
                if (actualReturnTo == "chat_messages") {
                    val chatId = recipient.get()?.chatId
                    if (chatId != null) {
                        router.backTo(actualReturnTo, bundleOf("chatMessagesRemoteChatId" to chatId))
                    } else {
                        errorLogger.reportTechnicalError("Could not complete transfer: remote chat ID is null")
                        router.backTo("finances")
                    }
                } else {
                    router.backTo(actualReturnTo)
                }
            }
            showDialog(successDialog)
        }
    }

    /**
     * Set only inside the block that onPause posts.
     */
    private var returnTo: String? = null

    /**
     * A null user means no transfer is possible, so the screen goes back. A recipient whose phone
     * number matches the user's is refused with an error dialog that returns to "finances", or
     * with a plain back if no view is attached. Any other contact becomes the recipient.
     */
    private fun checkRecipient(recipient: Contact) {
        val user = userInteractor.user
        when {
            user == null -> router.back()
            recipient.phoneNumber == user.phoneNumber -> {
                val targetView = view
                if (targetView != null) {
                    val errorDialog = ErrorDialog()
                    errorDialog.withTitle(res.getString(R.string.label_error))
                    errorDialog.withMessage(res.getString(R.string.error_cannot_send_transfer_to_yourself))
                    errorDialog.withCallback {
                        router.backTo("finances")
                    }
                    targetView.showDialog(errorDialog)
                } else {
                    router.back()
                }
            }
            else -> this.recipient.set(recipient)
        }
    }

    /**
     * The method stops silently when there is no recipient chatId or the amount is above
     * maxAmount. An amount of 0 is not rejected here.
     */
    fun sendTransfer() {
        val amount = getAmount()
        val remoteChatId = recipient.get()?.chatId
        when {
            remoteChatId == null -> return
            amountError != null -> return
        }
        analytics.logTransferButtonPressed(amount)

        // pay receives the amount, requestId and confirmState. The lambda passed last performs the
        // actual transfer request.
        paymentHandler.pay(
            amount,
            requestId,
            1000,
            confirmState,
            false,
            R.string.action_topup_and_transfer,
            R.string.action_topup_and_transfer_different_amounts
        ) {
            // remoteChatId!! holds because the null case returned above, and a blank memo is sent
            // as null. On success the attempt is recorded and requestId is renewed before the
            // dialog shows; on failure only the analytics event is logged.
            viewDisposables.add(api.execute(
                source = moneyTransferInteractor.sendMoneyTransfer(
                    remoteChatId = remoteChatId!!,
                    amount = amount,
                    text = memoText.get()?.nullIfBlank(),
                    paymentUuid = requestId
                ),
                loadingVariable = confirmState,
                onSuccess = {
                    paymentHandler.recordAttempt()
                    requestId = randomUuid()
                    analytics.logTransferSuccess(amount)
                    showSuccessDialog()
                },
                onFailure = { errorMessage -> analytics.logTransferFail(amount, errorMessage) }
            ))
        }
    }

    /**
     * Builds the bundle that onPause reads back, using the same two keys.
     */
    companion object ArgsBuilder {
        private const val PARAM_RECIPIENT_ID = "recipientId"
        private const val PARAM_RETURN_TO = "returnTo"

        fun createArguments(
            recipientId: Int,
            returnTo: String?
        ) = bundleOf(
            PARAM_RECIPIENT_ID to recipientId,
            PARAM_RETURN_TO to returnTo
        )
    }
}
