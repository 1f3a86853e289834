/*
 * Drives a data-bound payment screen for a Bilim provider subscription. onPause loads provider,
 * subscription and a prefilled amount from the BilimDataHolder argument, and starts the balance
 * and keyboard observers. The amount text feeds the derived bindable values amountMoney,
 * amountEmpty and payButtonLabel. submitPayment goes through BalanceCheckPresenter.pay, whose
 * callback sends the payment and, on success, refreshes the balance and shows a success dialog;
 * showRejectConfirm instead rejects an incoming bill. Both requests share paymentState as their
 * loading indicator, and onPause must run before submitPayment because provider and subscription
 * are lateinit.
 */
package kz.velreno.ui.module.bilim.payment

import android.text.TextUtils
import androidx.databinding.Bindable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.BR
import kz.velreno.R
import kz.velreno.analytics.AppAnalytics
import kz.velreno.common.extensions.NonNullObservableField
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.common.extensions.randomUuid
import kz.velreno.util.bundleOf
import kz.velreno.api.result.RequestExecutor
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.request.BilimPaymentRequest
import kz.velreno.data.entity.bilim.BilimProvider
import kz.velreno.data.entity.bilim.BilimSubscription
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.core.Money
import kz.velreno.domain.parking.MoneyTextWatcher
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.device.keyboard.KeyboardVisibilityDetector
import kz.velreno.device.keyboard.KeyboardVisibilityListener
import kz.velreno.p.b.inject.BalanceCheckPresenter
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.BilimRepository
import kz.velreno.router.Router
import kz.velreno.timedialog.ConfirmDialog
import kz.velreno.timedialog.SuccessDialog
import kz.velreno.ui.module.bilim.base.BilimBaseViewModel
import kz.velreno.ui.module.bilim.base.item.BilimDataHolder
import kz.velreno.ui.widget.bonusswitch.BonusSwitchObserver

class BilimPaymentViewModel(
    private val analytics: AppAnalytics,
    private val api: RequestExecutor,
    private val res: StringProvider,
    private val keyboardVisibilityDetector: KeyboardVisibilityDetector,
    private val paymentHandler: BalanceCheckPresenter,
    private val bilimInteractor: BilimRepository,
    private val balanceInteractor: BalanceInteractor,
    private val router: Router,
    uiPreferences: MainScreenPrefs
) : BilimBaseViewModel(router),
    KeyboardVisibilityListener {

    val paymentState = SelectionCounter()

    val amount = NonNullObservableField("")

    val balance = NonNullObservableField(Balance())

    val bonusEnabled = ObservableBoolean()

    val payEnabled = ObservableBoolean(true)

    /**
     * Set only when the argument carries an incoming bill; while null, pay() does nothing and the
     * payment request goes out without an invoice.
     */
    private var invoiceId: Long? = null

    private lateinit var provider: BilimProvider

    private lateinit var subscription: BilimSubscription

    /**
     * Read from the saved bundle; decides where dismissing the success dialog navigates.
     */
    private var navigateToHistory: Boolean = false

    val progressVisible = ObservableBoolean()

    val title = ObservableField<String>()
    val serviceName = ObservableField<String>()
    val iinAndName = ObservableField<CharSequence>()

    val onClose: () -> Unit = {
        router.back()
    }

    /**
     * Passed both to paymentHandler.pay and as paymentUUID, so repeated submits reuse it until it
     * is replaced after a success or on the next onPause.
     */
    private var sessionId = randomUuid()

    init {
        // Every amount edit invalidates the three getters derived from it, so bound views read
        // them again.
        amount.onPropertyChanged {
            notifyPropertyChanged(BR.payButtonLabel)
            notifyPropertyChanged(BR.amountMoney)
            notifyPropertyChanged(BR.amountEmpty)
        }
        // The switch starts from the stored preference, and an observer built from the same
        // preferences watches later toggles.
        bonusEnabled.set(uiPreferences.shouldUseBonus)
        bonusEnabled.addOnPropertyChangedCallback(BonusSwitchObserver(uiPreferences))
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        progressVisible.set(visible)
    }

    private fun hasAmount(): Boolean {
        return !TextUtils.isEmpty(amount.get())
    }

    @get:Bindable
    val amountEmpty get() = !hasAmount()

    @get:Bindable
    val amountMoney: Money get() = MoneyTextWatcher.parseOrZero(amount.get())

    /**
     * With empty or zero text, amountMoney is Money.ZERO and the label is the
     * prompt_payment_amount string; with a positive amount it is the uppercased action_pay string,
     * then the amount formatted with commas, then the tenge sign.
     */
    @get:Bindable
    val payButtonLabel: String
        get() = if (amountMoney > Money.ZERO) {
            "${res.getString(R.string.action_pay).toUpperCase()} ${amountMoney.format(
                includeCommas = true
            )} \u20b8"
        } else res.getString(R.string.prompt_payment_amount)


    /**
     * Confirming calls pay(), which sends rejectIncomingBill rather than a payment.
     */
    fun showRejectConfirm() {
        val dialog = ConfirmDialog().apply {
            setMessageText(res.getString(R.string.confirm_reject_bill))
            setOkTextRes(R.string.action_yes)
            setCancelTextRes(R.string.action_no)
            setOnConfirm { pay() }
        }
        view?.showDialog(dialog)
    }

    /**
     * Besides the base cleanup, this disposes lifecycleDisposables, which holds the balance
     * subscription added in onPause.
     */
    override fun clearViewDisposables() {
        super.clearViewDisposables()
        paymentHandler.onResume()
        lifecycleDisposables.dispose()
    }

    private fun pay() {
        // Acts only when an incoming bill supplied invoiceId, and closes the screen only when the
        // result is true.
        invoiceId?.let {
            viewDisposables.add(api.execute(
                bilimInteractor.rejectIncomingBill(providerId = provider.id, invoiceId = it),
                loadingVariable = paymentState,
                onResult = {
                    if (it) onClose()
                }
            ))
        }
    }

    private fun showSuccessDialog() {
        val dialog = SuccessDialog().apply {
            setTitleText(res.getString(R.string.success_payment))
            setIconRes(R.drawable.ic_check_circle)
            setIconTint(R.color.green)
            addDismissAction {
                // Either returns to the history screen with the same provider and subscription, or
                // just goes back.
                if (navigateToHistory) {
                    router.backTo(
                        "bilim_payment_history",
                        data = BilimDataHolder(provider = provider, subscription = subscription)
                    )
                } else {
                    router.back()
                }
            }
            setCancelable(false)
        }
        view?.showDialog(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleDisposables.dispose()
        // Clears the loading state and removes the keyboard listener registered in onPause.
        paymentState.reset()
        keyboardVisibilityDetector.removeListener(this)
    }

    fun submitPayment() {
        // An empty amount makes the tap a no-op.
        if (hasAmount()) {
            val amount = amountMoney
            // 23 is the service type code used for Bilim payments
            analytics.logPurchaseButtonPressed(23, amount)
            analytics.logPurchaseButtonBilim(amount = amount)
            // The request is sent only from the callback handed to paymentHandler.pay, so that
            // handler decides whether and when it runs.
            paymentHandler.pay(
                amount,
                sessionId,
                23,
                paymentState,
                bonusEnabled.get()
            ) {
                // amountMoney and bonusEnabled are read again when the callback runs, so the
                // request carries their values at that moment.
                val request = BilimPaymentRequest(
                    invoiceId = invoiceId,
                    subscriptionId = subscription.id,
                    amount = amountMoney,
                    useBonus = bonusEnabled.get(),
                    paymentUUID = sessionId
                )
                viewDisposables.add(api.execute(
                    bilimInteractor.makePayment(provider.id, subscription.id, request),
                    loadingVariable = paymentState,
                    onResult = {
                        paymentHandler.recordAttempt()
                        sessionId = randomUuid()
                        balanceInteractor.refreshBalance()
                        analytics.logPurchaseSuccess(23, amountMoney)
                        showSuccessDialog()
                    },
                    onFailure = {
                        analytics.logPurchaseFail(23, amountMoney, it)
                    }
                ))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Each pause starts a new payment session id.
        sessionId = randomUuid()

        castArgument(BilimDataHolder::class) {
            // Without an argument nothing below runs, leaving provider and subscription unset.
            it ?: return@castArgument
            // Throws if the holder lacks a provider or subscription.
            provider = it.provider!!
            subscription = it.subscription!!
            title.set(provider.title)
            getSavedBundle()?.apply {
                navigateToHistory = getBoolean("shouldNavigateToHistory")
            }
            val incomingBill = it.incomingBill
            // Amount precedence: the incoming bill amount, then paymentAmount, then the
            // subscription's defaultSum if nonzero, else empty; e.g. no bill, no paymentAmount and
            // a zero defaultSum leaves the field empty.
            incomingBill?.let {
                amount.set(it.amount.format(true))
                invoiceId = it.invoiceId
                // A bill-driven screen sets payEnabled to false.
                payEnabled.set(false)
            } ?: if (it.paymentAmount != null) {
                amount.set(it.paymentAmount.format(true))
            } else amount.set(
                if (subscription.defaultSum.isNotZero) subscription.defaultSum.format(
                    true
                ) else ""
            )
            iinAndName.set(subscription.iin + " / " + subscription.fullName)
            serviceName.set(subscription.serviceName)
        }

        // Kept in lifecycleDisposables, which clearViewDisposables and onDestroy dispose.
        lifecycleDisposables.add(balanceInteractor.observeBalanceChanges {
            balance.set(it)
        })

        keyboardVisibilityDetector.addListener(this)
        // Syncs with the current keyboard state at once instead of waiting for a callback.
        progressVisible.set(keyboardVisibilityDetector.isVisible)

    }

    companion object ArgsFactory {

        /**
         * The flag is stored under "shouldNavigateToHistory", the key onPause reads into
         * navigateToHistory.
         */
        fun createArgs(navigateToMainScreen: Boolean) = bundleOf(
            "shouldNavigateToHistory" to navigateToMainScreen
        )
    }
}
