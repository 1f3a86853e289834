/*
 * Drives a screen for withdrawing money from the main balance to a saved bank card, exposing
 * data-binding fields and computed properties for the layout. Edits to the amount or the selected
 * card go through a debounced handler that parses and validates the amount, then asks the server
 * for fees, which feed the commission, transfer and remainder texts. Loading cards may first
 * require SMS confirmation, and an empty card list offers to add a card. Submitting validates
 * again and sends a cashout request, which either finishes at once or needs an extra card-payment
 * step before it is submitted again. Most requests are tied to view disposables.
 */
package kz.velreno.withdrawal.bankcard

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kz.velreno.BR
import kz.velreno.R
import kz.velreno.common.constants.VelrenoConstants
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.util.ThrottledTrigger
import kz.velreno.analytics.AppAnalytics
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.CardInteractor
import kz.velreno.repository.SettingsRepository
import kz.velreno.repository.TopupWithdrawalRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.api.result.RequestExecutor
import kz.velreno.api.result.TlsSupport
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.request.CashoutRequest
import kz.velreno.data.api.response.domain.CardsResponse
import kz.velreno.data.api.response.domain.FinancialSettings
import kz.velreno.data.api.response.domain.TopupResponse
import kz.velreno.data.api.response.domain.WithdrawalFeesResponse
import kz.velreno.data.entity.banking.Card
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.core.Money
import kz.velreno.fingerprint.FingerprintProvider
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.MoneyTextWatcher
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.app.ui.smscode.PhoneVerifyView
import kz.velreno.navigation.BaseView
import kz.velreno.viewmodel.factory.BillValidator
import kz.velreno.timedialog.ConfirmDialog
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.timedialog.SuccessDialog
import kz.velreno.dialog.TitledOption
import kz.velreno.router.Router
import kz.velreno.ui.module.cards.CardsActivity
import kz.velreno.ui.module.topup.cardpayment.CardPaymentActivity
import kz.velreno.ui.widget.formvalidation.FormManager

class BankCardWithdrawalPresenter(private val analytics: AppAnalytics,
                                    private val api: RequestExecutor,
                                    private val balanceInteractor: BalanceInteractor,
                                    private val res: StringProvider,
                                    private val router: Router,
                                    private val settingsInteractor: SettingsRepository,
                                    private val cardInteractor: CardInteractor,
                                    private val masterpassFingerprint: FingerprintProvider,
                                    private val topupWithdrawalInteractor: TopupWithdrawalRepository,
                                    private val userInteractor: UserProfileService,
                                    private val smsInput: PhoneVerifyView,
                                    private val dialogFactory: BillValidator) : BasePresenter<BaseView>() {

    /**
     * Null means no limit applies. Set only from the financial settings response, where a
     * non-positive value maps to null.
     */
    private var withdrawalLimit: Money? = null
    /**
     * Kept apart from viewDisposables so a new fee request can cancel the one still in flight.
     */
    private var withdrawalFeesDisposable: Disposable? = null

    /**
     * Runs when the cashout response asks for activation. Devices without TLS 1.2 get an error
     * dialog and never open the payment screen.
     */
    private fun startCardPayment() {
        val view = view
        view ?: return

        if (!TlsSupport.supportsTls12()) {
            val dialog = ErrorDialog()
            dialog.withTitle(R.string.label_error)
            dialog.withMessage(res.getString(R.string.error_tlsv12_not_supported))
            view.showDialog(dialog)
            return
        }

        // Result code 1 calls submitWithdrawal again, so the whole cashout is re-validated and
        // re-sent. Code 2 shows the error text from the result if present, otherwise a generic
        // failure message. Any other code is ignored.
        viewDisposables.add(view.launchActivityForResult(CardPaymentActivity::class.java, null).subscribe(Consumer { result ->
            when (result.getResultCodeValue()) {
                // card payment completed
                1 -> submitWithdrawal()
                // card payment failed
                2 -> {
                    val reason = result.getIntentDataValue()?.getStringExtra("EXTRA_ERROR_TEXT")
                    if (reason != null) {
                        analytics.logWithdrawalFailure(reason)
                        view.showDialog(dialogFactory.createErrorDialog(reason))
                        return@Consumer
                    }
                    view.showInfo(R.string.message_payment_failure)
                }
            }
        }))
    }

    /**
     * Setting the field fires balanceObserver, so a debounced handleInputChange follows and resets
     * the amount to null.
     */
    private fun clearAmountInput() {
        amountInput.set("")
    }

    /**
     * Starts at ZERO rather than null. It becomes null once the input is empty or cannot be
     * parsed.
     */
    private var withdrawalAmount: Money? = Money.ZERO

    /**
     * When the server wants an OTP, SMS verification runs instead, and its onCodeSent callback
     * calls loadCards again. Otherwise the list is replaced and the first card is selected. An
     * empty list opens a non-cancelable dialog: confirming leaves the screen, cancelling opens the
     * cards screen flagged as coming from cashout.
     */
    private fun loadCards() {
        val fingerprint = masterpassFingerprint.getFingerprint()
        viewDisposables.add(api.execute(cardInteractor.fetchCards(fingerprint), cardsLoading, { data: CardsResponse ->
            if (data.isOtpRequired) {
                requestSmsConfirmation()
                return@execute
            }

            val cards = data.cards
            this.cards.clear()
            this.cards.addAll(cards)

            if (cards.isNotEmpty()) {
                selectedCard.set(cards[0])
                return@execute
            }

            val dialog = ConfirmDialog()
            dialog.setMessageText(res.getString(R.string.label_no_data_bank_cards_withdrawal))
            dialog.setOnConfirm { router.back() }
            dialog.setOnCancel {
                val args = Bundle()
                args.putBoolean("EXTRA_FROM_CASHOUT", true)

                view?.launchActivity(CardsActivity::class.java, args)
            }
            dialog.setCancelable(false)
            view?.showDialog(dialog)
        }))
    }

    /**
     * These four hold the latest fee response. handleInputChange clears the commission and
     * transfer amounts whenever the input is invalid.
     */
    private var commissionPercentage: Money? = null
    private var commissionAmount: Money? = null
    private var minCommissionAmount: Money? = null
    private var transferAmount: Money? = null

    /**
     * Subtracts the amount plus commission (zero if unknown) from the main balance, passed through
     * max(Money.ZERO). Example: balance 1000, amount 300, commission 15 gives 685. With no amount
     * it shows the full balance, and with no balance it shows "...".
     */
    val remainderText: CharSequence
        get() {
            val balance: Money? = when {
                mainBalance != null && withdrawalAmount != null -> (mainBalance!!.subtract(withdrawalAmount!!
                        .plus(commissionAmount ?: Money.ZERO))).max(Money.ZERO)
                else -> mainBalance
            }

            return if (balance != null) {
                res
                        .getFormattedStyledText(R.string.label_withdrawal_remainder, balance.format())
            } else "..."
        }

    val commissionText: String
        get() = commissionAmount?.format() ?: "0"

    /**
     * The percentage and minimum come from the fee response. Until a response arrives, the "none"
     * label is used.
     */
    val commissionLabel: String
        get() {
            if (commissionPercentage == null) {
                return res.getString(R.string.label_withdrawal_commission_none)
            }

            return res.getFormattedString(R.string.label_withdrawal_commission,
                    commissionPercentage!!.format(true, false) + "%",
                    minCommissionAmount?.format(true, false))
        }

    /**
     * A negative transfer amount from the server is shown as "0", not as a negative sum.
     */
    val transferText: String
        get() = when {
            transferAmount != null -> {
                if (transferAmount!! >= 0) transferAmount!!.format() else "0"
            }
            else -> "0"
        }

    private var mainBalance: Money? = null
    /**
     * Edits reach handleInputChange only through this trigger, so rapid typing does not start a
     * fee request per keystroke.
     */
    private val inputDebouncer = ThrottledTrigger(400) { handleInputChange() }
    private val balanceObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable, propertyId: Int) {
            inputDebouncer.trigger()
        }
    }

    /**
     * Precondition: selectedCard must hold a Card, since the cast is unchecked. Any previous fee
     * request is disposed first, so only the latest amount's response can overwrite the commission
     * fields. A null amount sends nothing.
     */
    private fun loadWithdrawalFees() {
        withdrawalFeesDisposable?.disposeSafely()

        val amount = withdrawalAmount
        amount ?: return

        // Only Card instances are valid here; the cast is not guarded.
        val card = selectedCard.get() as Card
        val request = CashoutRequest(amount.toLong(), card.id)

        withdrawalFeesDisposable = api.execute(topupWithdrawalInteractor.fetchCashoutFees(request), feesLoading, { data: WithdrawalFeesResponse ->
            commissionAmount = data.velrenoCommissionAmount
            commissionPercentage = data.velrenoCommissionPercentage
            minCommissionAmount = data.minCommissionAmount
            transferAmount = data.transferAmount
            notifyPropertyChanged(BR.commissionLabel)
            notifyPropertyChanged(BR.commissionText)
            notifyPropertyChanged(BR.transferText)
            notifyPropertyChanged(BR.remainderText)
        })
        viewDisposables.add(withdrawalFeesDisposable!!)
    }

    val amountWatcher = FormManager()
    val cardsLoading = SelectionCounter()
    val feesLoading = SelectionCounter()
    val balanceLoading = SelectionCounter()
    val progressVisible = ObservableBoolean(true)
    val cards = ObservableArrayList<TitledOption>()
    val selectedCard = ObservableField<TitledOption>()
    val balanceText = ObservableField<String>()
    val buttonEnabled = ObservableBoolean(false)
    val amountInput = ObservableField<String>()
    val errorText = ObservableField<String>()
    val errorVisible = ObservableBoolean(false)

    /**
     * Called for every balance emission after onPause subscribes. Updating the text also refreshes
     * remainderText.
     */
    private fun handleBalanceUpdate(balance: Balance) {
        mainBalance = balance.mainBalance
        updateBalanceText()
    }

    /**
     * An empty field sets the amount to null and skips validation. An unparsable value also yields
     * null but leaves errorText as it was. Fees are fetched only for an amount that passes
     * validation; in every other case the commission and transfer values are cleared at once.
     */
    private fun handleInputChange() {
        var hasValidInput = false
        if (!TextUtils.isEmpty(amountInput.get())) {
            val amount = MoneyTextWatcher.parseOrNull(amountInput.get()!!)
            withdrawalAmount = amount

            if (amount != null) {
                hasValidInput = validateAmount()

                if (hasValidInput)
                    loadWithdrawalFees()
            }
        } else withdrawalAmount = null

        if (!hasValidInput) {
            commissionAmount = null
            transferAmount = null
        }

        // Notified even when a fee request is pending; its response notifies the same four
        // properties again with the new values.
        notifyPropertyChanged(BR.commissionLabel)
        notifyPropertyChanged(BR.commissionText)
        notifyPropertyChanged(BR.transferText)
        notifyPropertyChanged(BR.remainderText)
    }

    /**
     * The amount is logged before clearAmountInput, since clearing the field later sets
     * withdrawalAmount to null through the observer. Closing the success dialog leaves the screen.
     */
    private fun showWithdrawalSuccess() {
        balanceInteractor.refreshBalance()

        withdrawalAmount?.let {
            analytics.logWithdrawalSuccess(it)
        }
        clearAmountInput()

        val dialog = SuccessDialog()
        dialog.setMessage(res.getString(R.string.message_withdrawal_request_success))
        dialog.setIconRes(R.drawable.ic_check_circle)
        dialog.setIconTint(R.color.green)
        dialog.addDismissAction { router.back() }

        view?.showDialog(dialog)
    }

    /**
     * Does nothing if the user or phone number is missing, so the cards stay unloaded.
     */
    private fun requestSmsConfirmation() {
        userInteractor.user?.phoneNumber?.let {
            smsInput.showPhoneVerification(it, false, cardsLoading,
                    object : PhoneVerifyView.PhoneVerifyPresenter {
                        override fun verifyCode(sms: String, phone: String?) = cardInteractor.confirmSms(sms)
                        override fun onCodeSent() = loadCards()
                    })
        }
    }

    private fun updateBalanceText() {
        balanceText.set(mainBalance?.format() ?: "0")
        notifyPropertyChanged(BR.remainderText)
    }

    /**
     * Progress is tracked on cardsLoading like the card requests. If the form was already
     * submitted, the new limit is checked right away through canSubmit.
     */
    private fun loadWithdrawalLimit() {
        viewDisposables.add(api.execute(settingsInteractor.fetchFinancialSettings(), cardsLoading, { result: FinancialSettings ->
            withdrawalLimit = if (result.withdrawalLimit > 0) Money(result.withdrawalLimit) else null
            if (amountWatcher.isSubmitted()) {
                canSubmit()
            }
        }))
    }

    /**
     * Checks run in order and the first failure sets the message. Example: with a limit of 100000
     * and a balance of 20000, an amount of 150000 reports the limit error, not the balance error.
     * A null amount is reported as below the minimum.
     */
    private fun validateAmount(): Boolean {
        val withdrawalLimit = withdrawalLimit
        val withdrawalAmount = withdrawalAmount
        val balance = mainBalance

        var valid = true
        when {
            withdrawalAmount != null -> {
                when {
                    withdrawalAmount < VelrenoConstants.MIN_WITHDRAWAL_AMOUNT -> {
                        valid = false
                        errorText.set(res.getFormattedString(R.string.error_min_withdrawal_amount, VelrenoConstants.MIN_WITHDRAWAL_AMOUNT))
                    }
                    withdrawalLimit != null && withdrawalAmount > withdrawalLimit -> {
                        valid = false
                        errorText.set(res.getFormattedString(R.string.error_withdrawal_limit_exceeded, withdrawalLimit))
                    }
                    balance != null && withdrawalAmount > balance -> {
                        valid = false
                        errorText.set(res.getString(R.string.error_withdrawal_balance_exceeded))
                    }
                    else -> errorText.set(null)
                }
            }
            else -> {
                valid = false
                errorText.set(res.getFormattedString(R.string.error_min_withdrawal_amount, VelrenoConstants.MIN_WITHDRAWAL_AMOUNT))
            }
        }

        errorVisible.set(!valid)
        return valid
    }

    fun navigateBack() {
        router.back()
    }

    /**
     * Runs handleInputChange directly, bypassing the debounce, so the amount is current before
     * submitting.
     */
    fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            handleInputChange()
            submitWithdrawal()
            return true
        }
        return false
    }

    /**
     * Leaves the progress, button and error fields in a neutral state and closes any open SMS
     * input.
     */
    override fun onDestroy() {
        super.onDestroy()
        cardsLoading.reset()
        buttonEnabled.set(false)
        feesLoading.set(false)
        errorText.set(null)
        // Removes the callbacks registered in onPause.
        amountInput.removeOnPropertyChangedCallback(balanceObserver)
        selectedCard.removeOnPropertyChangedCallback(balanceObserver)
        smsInput.close()
    }

    fun refreshLimits() {
        loadWithdrawalLimit()
    }

    /**
     * A valid amount goes out with the selected card and fingerprint. An activate flag in the
     * response sends the user through card payment, whose success result calls this method again.
     */
    fun submitWithdrawal() {
        if (canSubmit()) {
            val amount = withdrawalAmount ?: return
            val selectedCard = selectedCard.get() as Card
            val fingerprint = masterpassFingerprint.getFingerprint()

            viewDisposables.add(api.execute(topupWithdrawalInteractor.submitCashout(CashoutRequest(amount.toLong(), selectedCard.id, fingerprint)),
                    cardsLoading, { data: TopupResponse ->
                if (data.activate)
                    startCardPayment()
                else
                    showWithdrawalSuccess()
            }))
        }
    }

    /**
     * Registers the observers, subscribes to balance updates, and starts the card, limit and
     * balance loads. Clearing the amount resets the form on each call.
     */
    override fun onPause() {
        super.onPause()
        amountInput.addOnPropertyChangedCallback(balanceObserver)
        selectedCard.addOnPropertyChangedCallback(balanceObserver)

        lifecycleDisposables.add(balanceInteractor.observeBalanceChanges(::handleBalanceUpdate))
        loadCards()
        loadWithdrawalLimit()
        clearAmountInput()
        balanceInteractor.loadBalance(balanceLoading)
    }

    /**
     * validateAmount runs first and on its own line, so the amount error text updates even when
     * validateAll fails.
     */
    fun canSubmit(): Boolean {
        val amountValid = validateAmount()
        return amountWatcher.validateAll() && amountValid
    }
}
