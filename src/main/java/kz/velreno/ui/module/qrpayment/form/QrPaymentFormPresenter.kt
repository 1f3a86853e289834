/*
 * Backs the QR payment form: it exposes observable fields for data binding, fills them from the
 * BranchPayment at construction, and turns a submit into a balance-checked payment request. The
 * text in amountField is the single source for amount, the pay button label and hasAmount, and
 * each change to it triggers binding notifications. On submit, BalanceCheckPresenter.pay receives
 * a callback that sends a QrPaymentRequest through RequestExecutor, using the shared
 * SelectionCounter and requestId; on success it navigates to qr_payment_success with the returned
 * bill. Lifecycle hooks renew requestId, subscribe to balance changes and track keyboard
 * visibility.
 */
package kz.velreno.ui.module.qrpayment.form

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.common.extensions.NonNullObservableField
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.common.extensions.randomUuid
import kz.velreno.data.api.request.QrPaymentRequest
import kz.velreno.data.entity.branch.BranchPayment
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.core.Money
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.QrPaymentRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.base.BasePresenter
import kz.velreno.p.b.inject.BalanceCheckPresenter
import kz.velreno.navigation.BaseView
import kz.velreno.domain.parking.MoneyTextWatcher
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.router.Router
import kz.velreno.text.format.PriceFormatter
import kz.velreno.text.format.StyledText
import kz.velreno.ui.widget.bonusswitch.BonusSwitchObserver
import kz.velreno.device.keyboard.KeyboardVisibilityDetector
import kz.velreno.device.keyboard.KeyboardVisibilityListener

class QrPaymentFormPresenter(
    private val analytics: AppAnalytics,
    private val api: RequestExecutor,
    private val balanceInteractor: BalanceInteractor,
    val branchPayment: BranchPayment,
    private val keyboardVisibilityDetector: KeyboardVisibilityDetector,
    private val paymentHandler: BalanceCheckPresenter,
    private val paymentInteractor: QrPaymentRepository,
    private val qrCode: String,
    private val res: StringProvider,
    private val router: Router,
    private val stringMaker: PriceFormatter,
    uiPreferences: MainScreenPrefs
) : BasePresenter<BaseView>(), KeyboardVisibilityListener {

    /**
     * The same counter goes to both the balance check and the API call, and it is reset in
     * onDestroy.
     */
    val paymentState = SelectionCounter()

    val amountField = NonNullObservableField("")
    val commentField = ObservableField<String>()
    val balance = NonNullObservableField(Balance())
    val bonusSwitchField = ObservableBoolean()
    val keyboardVisible = ObservableBoolean()
    val amountEditable = ObservableBoolean(true)
    val orderLabel = ObservableField<CharSequence>()

    /**
     * Sent with each payment request; repeated submits reuse it until onPause replaces it.
     */
    private var requestId: String = randomUuid()

    val amountHint: String
        get() = when {
            amountEditable.get() -> res.getString(R.string.action_enter_amount_imperative)
            else -> res.getString(R.string.label_amount_for_payment)
        }

    /**
     * Checks only for non-blank text, not for a parseable value.
     */
    private fun hasAmount(): Boolean {
        return amountField.get().isNotBlank()
    }

    val amount: Money
        get() {
            val amountString = amountField.get()
            // Empty or unparseable input gives Money.ZERO, so this getter never returns null.
            val sum = MoneyTextWatcher.parseOrNull(amountString)
            return sum ?: Money.ZERO
        }

    val bonusText: CharSequence?
        get() {
            val bonusPercent = branchPayment.bonusPercent
            // Only a positive bonusPercent yields a label; a zero or negative value returns null.
            return if (bonusPercent > 0) {
                stringMaker.formatPercentLabeled(
                    bonusPercent.toString(),
                    14,
                    false
                )
            } else {
                null
            }
        }

    val payButtonText: String
        get() {
            // For an amount that parses above zero, the label is the uppercased pay action, the
            // formatted amount and the tenge sign; a zero amount falls back to the prompt text.
            return if (amount > Money.ZERO) {
                "${res.getString(R.string.action_pay).toUpperCase()} ${amount.format()} ₸"
            } else {
                res.getString(R.string.prompt_payment_amount)
            }
        }

    val isPayEnabled: Boolean get() = !hasAmount()

    init {
        // refresh the bindings that depend on the entered amount
        amountField.onPropertyChanged {
            notifyPropertyChanged(120)
            notifyPropertyChanged(88)
            notifyPropertyChanged(8)
        }

        // Starts from the saved bonus preference and hands later toggles to a BonusSwitchObserver
        // built on the same preferences.
        bonusSwitchField.set(uiPreferences.shouldUseBonus)
        bonusSwitchField.addOnPropertyChangedCallback(BonusSwitchObserver(uiPreferences))
        amountEditable.onPropertyChanged { notifyPropertyChanged(5) }

        // A preset amount fills the field, which fires the amount listeners registered above, and
        // editing then follows canChangeAmount; without a preset, the field stays empty and
        // editable.
        if (branchPayment.amount != null) {
            amountField.set(branchPayment.amount!!.format())
            amountEditable.set(branchPayment.canChangeAmount)
            // An orderId of 0 leaves the order label unset.
            if (branchPayment.orderId != 0) {
                orderLabel.set(
                    stringMaker.join(
                        res.getString(R.string.label_order_number_colon),
                        ' ',
                        StyledText(branchPayment.orderId.toString()).apply {
                            setRelativeSize(1.2f)
                            bold()
                        }
                    )
                )
            }
        }
    }

    fun goBack() {
        router.back()
    }

    fun submitPayment() {
        if (hasAmount()) {
            val amount = this.amount
            analytics.logPurchaseButtonPressed(100, amount)
            analytics.logPurchaseButtonCashback(amount)
            // The API call sits inside the lambda given to paymentHandler.pay, so that handler
            // decides whether and when it runs; the analytics calls above fire on every press with
            // non-blank text.
            paymentHandler.pay(
                amount,
                requestId,
                100,
                paymentState, bonusSwitchField.get()
            ) {
                // Adding the call to viewDisposables ties it to clearViewDisposables below.
                viewDisposables.add(
                    api.execute(
                        paymentInteractor.payByQrCode(
                            QrPaymentRequest(
                                qrCode, this.amount,
                                commentField.get()?.trim(),
                                bonusSwitchField.get(),
                                requestId
                            )
                        ), paymentState, { bill ->
                            analytics.logPurchaseSuccess(100, amount)
                            // A success records the attempt with the handler and passes the bill
                            // as route data to the success screen.
                            paymentHandler.recordAttempt()
                            router.navigate("qr_payment_success", data = bill)
                        }, onFailure = {
                            analytics.logPurchaseFail(100, amount, it)
                        }
                    )
                )
            }
        }
    }

    override fun clearViewDisposables() {
        super.clearViewDisposables()
        paymentHandler.onResume()
        viewDisposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destruction resets the shared counter and unregisters the keyboard listener that onPause
        // added.
        paymentState.reset()
        keyboardVisibilityDetector.removeListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Each onPause creates a new requestId, so a submit after it goes out under a different
        // id.
        requestId = randomUuid()
        lifecycleDisposables.add(balanceInteractor.observeBalanceChanges { balance ->
            this.balance.set(balance)
        })
        keyboardVisibilityDetector.addListener(this)
        // Seeds keyboardVisible from the detector's current state; onKeyboardVisibilityChanged
        // keeps it updated after that.
        keyboardVisible.set(keyboardVisibilityDetector.isVisible)
    }

    override fun onKeyboardVisibilityChanged(shown: Boolean) {
        keyboardVisible.set(shown)
    }
}
