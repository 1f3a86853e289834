/*
 * Gates a payment behind an optional PIN prompt and a balance check, and opens a top-up dialog
 * instead of continuing when the balance falls short. pay decides on the PIN from a stored amount
 * threshold. checkBalance sends non-client roles and covered amounts straight to
 * onSufficientBalance. Otherwise requestPayment fetches cards, builds a TopupPaymentPresenter and
 * shows it in an InsufficientBalanceDialog. When the card fetch demands an OTP, confirmWithSms
 * verifies the phone and then repeats requestPayment. The open dialog and pending card requests
 * are shared state, and both are dropped every time the activity resumes.
 */
package kz.velreno.p.b.inject

import kz.velreno.R
import kz.velreno.common.extensions.incrementLastHexChar
import kz.velreno.data.api.response.domain.CardsResponse
import kz.velreno.data.entity.core.Money
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.api.result.Result
import kz.velreno.preferences.AnalyticsPrefs
import kz.velreno.preferences.PinPrefs
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.CardInteractor
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.UserProfileService
import kz.velreno.fingerprint.FingerprintProvider
import kz.velreno.base.BaseActivity
import kz.velreno.ui.base.contract.VisibilityListener
import kz.velreno.ui.base.contract.ViewLifecycle
import kz.velreno.pincode.input.PinCodeInput
import kz.velreno.app.ui.smscode.PhoneVerifyView
import kz.velreno.viewmodel.factory.DialogManager
import kz.velreno.timedialog.InsufficientBalanceDialog

class BalanceCheckPresenter(
    private val activity: BaseActivity,
    private val analytics: AppAnalytics,
    private val api: RequestExecutor,
    private val analyticsPreferences: AnalyticsPrefs,
    private val balanceInteractor: BalanceInteractor,
    private val cardInteractor: CardInteractor,
    private val dialogManager: DialogManager,
    private val roleInteractor: RoleInteractor,
    private val pinCodePreferences: PinPrefs,
    private val pinCodeInput: PinCodeInput,
    private val masterpassFingerprint: FingerprintProvider,
    private val userInteractor: UserProfileService,
    private val smsInput: PhoneVerifyView,
) : ViewLifecycle {

    /**
     * Holds the dialog currently on screen so it can be dismissed on resume, before a replacement
     * is shown, and when the top-up completes.
     */
    private var insufficientDialog: InsufficientBalanceDialog? = null

    /**
     * Collects the card-fetch subscriptions so onResume can cancel them together; clear() leaves
     * the container usable for later requests.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        // Registering here is what makes onResume get called with the activity's lifecycle.
        activity.addLifecycleListener(this)
    }

    /**
     * Returning to the screen closes any insufficient-balance dialog and cancels in-flight card
     * fetches, so a stale response cannot open a dialog afterwards.
     */
    override fun onResume() {
        insufficientDialog?.dismiss()
        disposables.clear()
    }

    /**
     * Counts each purchase attempt in analytics preferences through the private extension below.
     */
    fun recordAttempt() {
        analyticsPreferences.incrementPurchaseCount()
    }

    private fun AnalyticsPrefs.incrementPurchaseCount() {
        purchaseCount++
    }

    fun pay(
        amount: Money,
        paymentUuid: String,
        serviceId: Int,
        option: VisibilityListener? = null,
        useTotalBalance: Boolean = true,
        index: Int = 0,
        count: Int = 0,
        showPinInput: Boolean = false,
        onSufficientBalance: () -> Unit
    ) {
        // Amounts above the PIN threshold require the PIN before the balance check
        if (pinCodePreferences.pinRequestMinAmount >= amount) {
            // Example: with a threshold of 5000, an amount of 5000 goes straight to the check,
            // while 5001 asks for the PIN first.
            checkBalance(amount, serviceId, option, useTotalBalance, index, count, onSufficientBalance, paymentUuid)
        } else {
            // Both branches ask for a four-digit PIN; the explicit one is not cancelable. Either
            // way the balance check runs only from onPinConfirmed, so a failed or cancelled PIN
            // ends the flow.
            if (showPinInput) {
                pinCodeInput.requestPinInput(4, false, object : PinCodeInput.PinCodeListener {
                    override fun onPinConfirmed() {
                        checkBalance(amount, serviceId, option, useTotalBalance, index, count, onSufficientBalance, paymentUuid)
                    }
                })
            } else {
                pinCodeInput.requestPin {
                    checkBalance(amount, serviceId, option, useTotalBalance, index, count, onSufficientBalance, paymentUuid)
                }
            }
        }
    }

    private fun checkBalance(
        amount: Money,
        serviceId: Int,
        option: VisibilityListener?,
        useTotalBalance: Boolean,
        index: Int,
        count: Int,
        onSufficientBalance: () -> Unit,
        paymentUuid: String,
    ) {
        // With no selected role, or a non-client role, the balance is not checked at all.
        val role = roleInteractor.getSelectedRole()
        if (role == null || !role.isClient) {
            onSufficientBalance()
            return
        }

        val balance = balanceInteractor.getCurrentBalance()
        // A missing balance counts as insufficient. useTotalBalance picks whether the amount is
        // compared with the total balance or only the main balance.
        val insufficient = if (useTotalBalance) {
            balance == null || !balance.hasEnoughTotalBalance(amount)
        } else {
            balance == null || !balance.hasEnoughMainBalance(amount)
        }

        if (insufficient) {
            requestPayment(amount, serviceId, option, useTotalBalance, index, count, onSufficientBalance, paymentUuid)
        } else {
            onSufficientBalance()
        }
    }

    private fun requestPayment(
        amount: Money,
        serviceId: Int,
        option: VisibilityListener?,
        useTotalBalance: Boolean,
        index: Int,
        count: Int,
        onSufficientBalance: () -> Unit,
        paymentUuid: String,
    ) {
        // The fingerprint is passed to the card fetch. The subscription goes into disposables, and
        // option receives the request's visibility updates.
        val fingerprint = masterpassFingerprint.getFingerprint()
        disposables.add(api.execute(cardInteractor.fetchCards(fingerprint), option,
            onResult = { response: CardsResponse ->
                if (response.isOtpRequired) {
                    // After SMS verification this same method runs again, so repeated OTP demands
                    // loop through verification.
                    confirmWithSms(amount, serviceId, option, useTotalBalance, index, count, onSufficientBalance, paymentUuid)
                } else {
                    val cards = response.cards
                    // Shadows the parameter, so only the value derived by incrementLastHexChar
                    // reaches the top-up presenter.
                    val paymentUuid = paymentUuid.incrementLastHexChar()
                    // The trailing lambda, when the presenter invokes it, closes the dialog and
                    // resumes the original payment through onSufficientBalance.
                    val presenter = TopupPaymentPresenter(
                        amount,
                        useTotalBalance,
                        index,
                        count,
                        serviceId,
                        cards,
                        topupPaymentUuid = paymentUuid
                    ) {
                        insufficientDialog?.dismiss()
                        onSufficientBalance()
                    }

                    // Injection happens before updateRemainingAmount is called and before the
                    // dialog binds the presenter.
                    activity.createActivityComponent().injectPaymentCallback(presenter)

                    // The !! throws if the presenter reports no remaining amount, so the dialog is
                    // then never shown.
                    val amountLeft = presenter.updateRemainingAmount()!!
                    analytics.logNotEnoughBalance(serviceId, amount, amountLeft, cards.size)

                    // Any earlier dialog is dismissed first so that only one instance is ever
                    // referenced.
                    insufficientDialog?.dismiss()
                    val dialog = InsufficientBalanceDialog().apply {
                        withLayoutRes(R.layout.dialog_insufficient_balance)
                        withViewModel(presenter)
                    }
                    insufficientDialog = dialog
                    dialogManager.show(dialog)
                }
        }))
    }

    private fun confirmWithSms(amount: Money,
                               serviceId: Int,
                               option: VisibilityListener?,
                               useTotalBalance: Boolean,
                               index: Int,
                               count: Int,
                               onSufficientBalance: () -> Unit,
                               paymentUuid: String,
    ) {
        // Without a user or phone number, nothing is shown and the payment does not continue.
        userInteractor.user?.phoneNumber?.let {
            smsInput.showPhoneVerification(it,
                false,
                loadingState = option,
                presenter = object : PhoneVerifyView.PhoneVerifyPresenter {
                    // The phoneNumber argument is ignored; only the SMS code is sent to
                    // confirmSms.
                    override fun verifyCode(smsCode: String, phoneNumber: String?): io.reactivex.Single<Result<Any>> =
                        cardInteractor.confirmSms(smsCode)

                    override fun onCodeSent() {
                        requestPayment(amount, serviceId, option, useTotalBalance, index, count, onSufficientBalance, paymentUuid)
                    }
                }
            )
        }
    }
}
