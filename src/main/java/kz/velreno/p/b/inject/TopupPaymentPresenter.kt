/*
 * Drives a card top-up screen used when the available balance is short of a required amount. It
 * works out the shortfall, raises it to the server minimum, sends the top-up with the selected
 * card, and calls onSufficientBalance only after a successful top-up and a balance reload. When
 * the server marks a top-up with activate, it opens a card payment screen, and unclear results are
 * checked by fetching the payment state. It also runs card registration, where paymentInProgress
 * stops repeated taps, and reloads the card list, which can need SMS confirmation first.
 * updateRemainingAmount has to see a loaded balance before the top-up amount becomes nonzero, and
 * the server config changes the minimum once it arrives.
 */
package kz.velreno.p.b.inject

import android.content.Intent
import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.common.constants.VelrenoConstants
import kz.velreno.common.extensions.incrementLastHexChar
import kz.velreno.data.api.response.domain.ServerConfig
import kz.velreno.data.api.response.domain.TopupResponse
import kz.velreno.data.entity.banking.Card
import kz.velreno.data.entity.core.Money
import kz.velreno.analytics.main.ServiceEvents
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.CardInteractor
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.ServerConfigRepository
import kz.velreno.repository.TopupWithdrawalRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.api.result.RequestExecutor
import kz.velreno.api.result.TlsSupport.supportsTls12
import kz.velreno.core.settings.StringProvider
import kz.velreno.platform.menu.MenuModel
import kz.velreno.fingerprint.FingerprintProvider
import kz.velreno.viewmodel.factory.BillValidator
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.app.ui.smscode.PhoneVerifyView
import kz.velreno.navigation.BaseView
import kz.velreno.text.format.PriceFormatter
import kz.velreno.text.format.StyledText
import kz.velreno.ui.module.cards.TopupCardItem
import kz.velreno.ui.module.cards.registration.CardRegistrationActivity
import kz.velreno.ui.module.topup.cardpayment.CardPaymentActivity

/**
 * If messageResId is 0, the button uses the built-in top-up strings. useTotalBalance chooses
 * totalBalance over mainBalance. onSufficientBalance runs only after a successful top-up and a
 * finished balance reload.
 */
class TopupPaymentPresenter(private val amountRequired: Money, private val useTotalBalance: Boolean,
    private val messageResId: Int, private val differentAmountResId: Int, private val topupType: Int,
    cardList: List<Card>, private var topupPaymentUuid: String, private val onSufficientBalance: () -> Unit) : BasePresenter<BaseView>() {

    @Inject
    lateinit var analytics: ServiceEvents

    @Inject
    lateinit var api: RequestExecutor

    @Inject
    lateinit var balanceInteractor: BalanceInteractor

    @Inject
    lateinit var cardInteractor: CardInteractor

    @Inject
    lateinit var configInteractor: ServerConfigRepository

    @Inject
    lateinit var dialogFactory: BillValidator

    @Inject
    lateinit var environment: MenuModel

    @Inject
    lateinit var res: StringProvider

    @Inject
    lateinit var roleInteractor: RoleInteractor

    @Inject
    lateinit var userInteractor: UserProfileService

    @Inject
    lateinit var topupWithdrawalInteractor: TopupWithdrawalRepository

    @Inject
    lateinit var stringMaker: PriceFormatter

    @Inject
    lateinit var masterpassFingerprint: FingerprintProvider

    @Inject
    lateinit var smsInput: PhoneVerifyView

    /**
     * cardsLoading is shared by card loading, SMS verification and the server config request.
     * topupLoading covers both the top-up requests and the balance reloads that follow them.
     */
    val cardsLoading = SelectionCounter()
    val fingerprintLoading = SelectionCounter()
    val topupLoading = SelectionCounter()

    /**
     * Stays null until loadServerConfig completes, and until then getMinTopupAmount falls back to
     * the default constant.
     */
    private var serverConfig: ServerConfig? = null
    /**
     * Required amount minus available balance. It is set only when a balance is known, stays null
     * before that, and is zero or negative when the balance already covers the amount.
     */
    private var remainingAmount: Money? = null
    /**
     * Set by startTopupWithCard and cleared on every path that ends that flow.
     */
    private var paymentInProgress = false

    val cardItems = ObservableField<List<TopupCardItem>>()
    private val selectedCard = ObservableField<TopupCardItem>()
    /**
     * Always set as opposites by setCardList, so the layout can bind to either one.
     */
    val hasCards = ObservableBoolean()
    val noCards = ObservableBoolean()

    init {
        // Builds the items from the constructor's cards and selects the first one, so submitTopup
        // has a card without a tap.
        setCardList(cardList)
    }

    private fun performTopup(response: TopupResponse) {
        // Checks the state of the payment with this id. Only a successful payment triggers a
        // balance reload and the callback, and any other state does nothing.
        viewDisposables.add(api.execute(topupWithdrawalInteractor.fetchTopupPayment(response.id),
            topupLoading, { topupPayment ->
            if (topupPayment.isSuccessful) {
                balanceInteractor.loadBalance(topupLoading) {
                    onSufficientBalance()
                }
            }
        }))
    }

    private fun getAvailableBalance(): Money? {
        val balance = balanceInteractor.getCurrentBalance()
        // Returns null while the interactor holds no balance, and updateRemainingAmount then
        // leaves remainingAmount unchanged.
        return balance?.let {
            if (useTotalBalance) it.totalBalance else it.mainBalance
        }
    }

    /**
     * The minimum is looked up by topupType as a string key, and the constant is used when the
     * config or the entry is missing.
     */
    private fun getMinTopupAmount(): Money =
        (serverConfig?.getMinTopupAmount(topupType.toString())) ?: VelrenoConstants.DEFAULT_MIN_TOPUP_AMOUNT

    private fun computeRemainingAmount(): Money {
        // Applies max against the minimum top-up, then roundUp. For example, required 1000 with
        // balance 700 gives remainingAmount 300, and that is combined with the minimum. It returns
        // ZERO while remainingAmount is null.
        return remainingAmount?.max(getMinTopupAmount())?.roundUp() ?: Money.ZERO
    }

    private fun handleTopupWithCardPayment(response: TopupResponse) {
        val currentView = view ?: return
        // Without TLS 1.2 the payment screen is not opened and only an error dialog is shown.
        if (supportsTls12()) {
            viewDisposables.add(currentView.launchActivityForResult(CardPaymentActivity::class.java, null)
                .subscribe { result ->
                    paymentInProgress = false
                    // 1: payment succeeded, 2: payment failed, anything else: check the payment state
                    when (result.getResultCode()) {
                        1 -> {
                            analytics.logCashInSuccess(computeRemainingAmount())
                            balanceInteractor.loadBalance(topupLoading) {
                                onSufficientBalance()
                            }
                        }
                        2 -> {
                            val extra = result.getIntentData()?.getStringExtra("EXTRA_ERROR_TEXT")
                            if (extra != null) {
                                analytics.logCashInFailure(extra)
                                currentView.showDialog(dialogFactory.createErrorDialog(extra))
                            } else {
                                val error = res.getString(R.string.message_payment_failure)
                                analytics.logCashInFailure(error)
                                currentView.showInfo(R.string.message_payment_failure)
                            }
                        }
                        else -> performTopup(response)
                    }
                })
        } else {
            currentView.showDialog(ErrorDialog().apply {
                setTitleRes(R.string.label_error)
                withMessage(res.getString(R.string.error_tlsv12_not_supported))
            })
        }
    }

    private fun startCardRegistrationFlow() {
        val currentView = view ?: return
        // Reads the registration stored by the fetch in startTopupWithCard. If it is missing, the
        // flag is cleared because no screen will open.
        val response = cardInteractor.getCardRegistration() ?: run {
            paymentInProgress = false
            return
        }
        // Nothing is launched until the user confirms the dialog, so the flag stays set while the
        // dialog is showing.
        currentView.showDialog(dialogFactory.createSuccessDialog {
            if (supportsTls12()) {
                // Result codes other than 1 and 2 only clear the flag. On success the cards are
                // reloaded so the new card appears.
                viewDisposables.add(currentView.launchActivityForResult(CardRegistrationActivity::class.java)
                    .subscribe { result ->
                        paymentInProgress = false
                        // 1: card registered, 2: registration failed
                        when (result.getResultCode()) {
                            1 -> {
                                analytics.logAddPaymentInfoSuccess()
                                loadCards()
                            }
                            2 -> {
                                val extra = result.getIntentData()?.getStringExtra("EXTRA_ERROR_TEXT")
                                if (extra != null) {
                                    currentView.showDialog(dialogFactory.createErrorDialog(extra))
                                    analytics.logAddPaymentInfoFail(extra)
                                } else {
                                    val error = res.getString(R.string.message_card_registration_failure)
                                    analytics.logAddPaymentInfoFail(error)
                                    currentView.showInfo(error)
                                }
                            }
                        }
                    })
            } else if (environment.isChromeInstalled()) {
                // As a fallback, the registration URL is opened in an external browser, and the
                // flag is cleared at once because no result comes back.
                paymentInProgress = false
                currentView.startActivityWithIntent(Intent(Intent.ACTION_VIEW, Uri.parse(response.registrationUrl)))
            } else {
                paymentInProgress = false
                analytics.logAddPaymentInfoFail("TLSv1.2 not supported and Chrome not installed")
                currentView.showDialog(ErrorDialog().apply {
                    setTitleRes(R.string.label_error)
                    withMessageRes(R.string.message_install_chrome)
                })
            }
        })
    }

    private fun loadCards() {
        val fingerprint = masterpassFingerprint.getFingerprint()
        // If the server asks for an OTP, the list is not replaced. SMS verification runs first,
        // and loadCards is called again after it.
        lifecycleDisposables.add(api.execute(cardInteractor.fetchCards(fingerprint), cardsLoading, { response ->
            if (response.isOtpRequired) {
                startSmsVerification()
            } else {
                setCardList(response.cards)
            }
        }))
    }

    private fun startSmsVerification() {
        // With no user phone number, the verification is skipped silently and the current card
        // list stays.
        val phoneNumber = userInteractor.user?.phoneNumber ?: return
        smsInput.showPhoneVerification(phoneNumber, false, cardsLoading, object : PhoneVerifyView.PhoneVerifyPresenter {
            override fun verifyCode(sms: String, phoneNumber: String?) =
                cardInteractor.confirmSms(sms)

            override fun onCodeSent() {
                // A card request is made again once the SMS step reports onCodeSent.
                loadCards()
            }
        })
    }

    fun selectCard(uiModel: TopupCardItem) {
        // Clears the flag on the previous item first, so at most one item is marked selected.
        selectedCard.get()?.isSelected = false
        uiModel.isSelected = true
        selectedCard.set(uiModel)
    }

    private fun setCardList(list: List<Card>) {
        cardItems.set(list.map { card -> TopupCardItem(card) })
        hasCards.set(!list.isEmpty())
        noCards.set(list.isEmpty())
        // An empty list leaves the old selection in place.
        cardItems.get()?.firstOrNull()?.let { uiModel ->
            selectCard(uiModel)
        }
    }

    fun submitTopup() {
        // Returns silently when no card is selected or the card has no id.
        val card = selectedCard.get()?.card ?: return
        val cardId = card.id ?: return
        val topupAmount = computeRemainingAmount()
        val fingerprint = masterpassFingerprint.getFingerprint()
        // ZERO means no balance has been seen or the amount was not positive, and then no request
        // is sent.
        if (topupAmount > Money.ZERO) {
            viewDisposables.add(api.execute(
                topupWithdrawalInteractor.topupWithCard(topupAmount, cardId, topupType, topupPaymentUuid, fingerprint),
                topupLoading, { response ->
                topupPaymentUuid = topupPaymentUuid.incrementLastHexChar()
                // activate means the server needs the card payment screen. Otherwise the top-up is
                // already complete and only the balance is reloaded.
                if (response.activate) {
                    handleTopupWithCardPayment(response)
                } else {
                    analytics.logCashInSuccess(topupAmount)
                    balanceInteractor.loadBalance(topupLoading) {
                        onSufficientBalance()
                    }
                }
            }))
        }
    }

    // Notifies the bound properties by their binding ids
    private fun refreshMenuItems() {
        notifyPropertyChanged(6)
        notifyPropertyChanged(126)
        notifyPropertyChanged(81)
        notifyPropertyChanged(111)
        notifyPropertyChanged(88)
    }

    fun updateRemainingAmount(): Money {
        val balance = getAvailableBalance()
        if (balance != null) {
            // For example, required 1000 and balance 1200 give -200, which
            // getInsufficientBalanceMessage treats as no shortfall.
            remainingAmount = amountRequired - balance
            return remainingAmount!!
        }
        // Without a balance, the full required amount is returned but not stored.
        return amountRequired
    }

    private fun loadServerConfig() {
        lifecycleDisposables.add(api.execute(configInteractor.fetchServerConfig(), cardsLoading, { config ->
            serverConfig = config
            refreshMenuItems()
        }))
    }

    fun startTopupWithCard() {
        // This guards against repeated taps. The flag is cleared on a fetch error, when no
        // registration screen is launched, or when a launched payment or registration screen returns.
        if (paymentInProgress) {
            return
        }

        analytics.logAddPaymentInfoButtonPressed()
        paymentInProgress = true

        val fingerprint = masterpassFingerprint.getFingerprint()
        // startCardRegistrationFlow depends on this fetch having finished. A failure only clears
        // the flag and shows nothing.
        viewDisposables.add(api.execute(cardInteractor.fetchCardRegistration(fingerprint), fingerprintLoading,
            onComplete = {
                startCardRegistrationFlow()
            }, onFailure = {
                paymentInProgress = false
            }))
    }

    fun getTopupButtonText(): String {
        // There are four cases. With a custom messageResId, differentAmountResId is used only for
        // a different amount and when it is nonzero. Without one, the built-in strings are used.
        // The two-amount variants show the computed top-up next to amountRequired.
        return if (messageResId != 0) {
            if (isDifferentAmount() && differentAmountResId != 0) {
                res.getFormattedString(differentAmountResId, computeRemainingAmount().formatCurrency(), amountRequired.formatCurrency())
            } else res.getFormattedString(messageResId, amountRequired.formatCurrency())
        } else {
            if (isDifferentAmount()) {
                res.getFormattedString(R.string.action_topup_and_pay_different_amounts,
                    computeRemainingAmount().formatCurrency(), amountRequired.formatCurrency())
            } else {
                res.getFormattedString(R.string.action_topup_and_pay, amountRequired.formatCurrency())
            }
        }
    }

    fun getInsufficientBalanceMessage(): String? {
        updateRemainingAmount()
        return remainingAmount?.let { remaining ->
            if (remaining.compareTo(0) > 0) {
                res.getFormattedString(R.string.message_insufficient_balance_amount, remaining.formatCurrency())
            } else null
        }
    }

    fun getMinTopupAmountText(): CharSequence {
        return stringMaker.join(
            res.getString(R.string.message_min_topup_amount),
            ' ',
            StyledText(getMinTopupAmount().formatCurrency()).apply { bold() })
    }

    /**
     * The computed top-up amount with a leading minus sign.
     */
    fun getTopupUuidText(): String = "-" + computeRemainingAmount().formatCurrency()

    fun isDifferentAmount(): Boolean {
        // True when the shortfall is below the minimum, so a larger amount than needed will be
        // charged. It is false before any balance has been seen.
        return (remainingAmount?.let { remaining ->
            remaining < getMinTopupAmount()
        }) ?: false
    }

    override fun onPause() {
        super.onPause()
        // Each pause adds role and balance observers that re-notify the bound properties, and also
        // fetches the server config again.
        lifecycleDisposables.add(roleInteractor.observeSelectedRole {
            refreshMenuItems()
        })
        lifecycleDisposables.add(balanceInteractor.observeBalanceChanges {
            refreshMenuItems()
        })
        loadServerConfig()
    }

}
