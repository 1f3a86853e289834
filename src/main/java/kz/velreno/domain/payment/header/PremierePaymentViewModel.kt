/*
 * Drives the payment screen for one booking. Subclasses call initPayment with PaymentParams, which
 * fills the bindable fields, subscribes to user and balance updates, and then calls
 * loadPaymentData. pay validates the form, may ask to save the entered email, and then always
 * reaches goToPaymentScreen. A back press asks for confirmation before cancelPayment runs.
 * showPaymentSuccess ends in onPaymentSuccess whether or not the view shows its dialog. Subclasses
 * implement the four abstract steps.
 */
package kz.velreno.domain.payment.header

import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.disposables.Disposable
import kz.velreno.R
import kz.velreno.common.extensions.NonNullObservableField
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.UserProfileService
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.core.User
import kz.velreno.data.entity.payment.PaymentPromo
import kz.velreno.data.entity.premiere.PremiereBookingResponse
import kz.velreno.data.entity.premiere.PremiereShowDetail
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.ConfirmDialog
import kz.velreno.timedialog.SuccessDialog
import kz.velreno.router.Router
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.ui.common.deeplink.DeepLinkHandler
import kz.velreno.ui.common.deeplink.DeepLinkParser
import kz.velreno.ui.widget.bonusswitch.BonusSwitchObserver
import kz.velreno.ui.widget.formvalidation.FormManager

/**
 * Базовый класс для оплаты услуг
 */
abstract class PremierePaymentViewModel(
    private val api: RequestExecutor,
    private val balanceInteractor: BalanceInteractor,
    private val deepLinkParser: DeepLinkParser,
    private val globalDeepLinkHandler: DeepLinkHandler,
    private val res: StringProvider,
    private val router: Router,
    private val userInteractor: UserProfileService,
    uiPreferences: MainScreenPrefs
) : BasePresenter<BaseView>(), BackPressHandler {

    /**
     * Passed to api.execute when the user's email is updated.
     */
    val loader = SelectionCounter()
    val balanceLoader = SelectionCounter()
    /**
     * Goes back through the router directly, with none of the confirmation that handleBackPress
     * shows.
     */
    val backButton: () -> Unit = { router.back() }

    val balance = NonNullObservableField(Balance())

    val bonusEnabled = ObservableBoolean()

    val bookingResponse = ObservableField<PremiereBookingResponse>()
    val showInfo = ObservableField<PremiereShowDetail>()

    val bonusVisible = ObservableBoolean()
    val ticketAmountVisible: ObservableField<String> = ObservableField()

    val promo = ObservableField<PaymentPromo>()

    val payVisible: ObservableBoolean = ObservableBoolean()

    var ticketCount = 0

    val email = ObservableField<String>()

    val phone = ObservableField<String>()
    /**
     * Its validateAll result is the only gate on pay.
     */
    val picker = FormManager()
    /**
     * Set to true once any ticket has a levelName, and never set back to false in this class.
     */
    val isFirstEntrance: ObservableBoolean = ObservableBoolean(false)

    private var userSubscription: Disposable? = null

    init {
        // The switch starts from the stored shouldUseBonus value, and every later change triggers
        // a BonusSwitchObserver that holds the same preferences.
        bonusEnabled.set(uiPreferences.shouldUseBonus)
        bonusEnabled.addOnPropertyChangedCallback(BonusSwitchObserver(uiPreferences))
    }

    /**
     * Обновление электронного почты пользователя
     */
    private fun checkUpdateUserInfo(user: User) {
        // Sends a copy of the user carrying the email field's current value, which may be null.
        // The request is tracked by loader and is disposed together with viewDisposables.
        user.copy(email = email.get())
            .let(userInteractor::updateUser)
            .let { api.execute(it, loader) }
            .let(viewDisposables::add)
    }

    /**
     * Диалог подтверждения
     * обновления данных пользователя
     */
    private fun showConfirmUserInfo(user: User) {
        // On yes, the update request is started and payment continues without waiting for it to
        // finish. On no, payment continues and nothing is saved.
        ConfirmDialog().apply {
            setMessageText(res.getString(R.string.confirm_save_email))
            setOkTextRes(R.string.action_yes)
            setCancelTextRes(R.string.action_no)
            setOnConfirm {
                checkUpdateUserInfo(user)
                goToPaymentScreen()
            }
            setOnCancel { goToPaymentScreen() }
            view?.showDialog(this)
        }
    }

    /**
     * There are three cases: with no user, or a user who already has an email, it goes straight to
     * payment. Only a user whose email is null gets asked. An empty-string email counts as
     * present.
     */
    private fun checkConfirmUserInfo() {
        userInteractor.user?.let {
            if (it.email == null) {
                showConfirmUserInfo(it)
            } else {
                goToPaymentScreen()
            }
        } ?: goToPaymentScreen()
    }

    abstract fun goToPaymentScreen()

    abstract fun cancelPayment()

    abstract fun onPaymentSuccess()

    abstract fun loadPaymentData()

    /**
     * Always returns true, so the back press is consumed and the page stays unless the user
     * confirms. With no view attached, nothing is shown.
     */
    override fun handleBackPress(callFromSystem: Boolean): Boolean {
        ConfirmDialog().apply {
            setMessageText(res.getString(R.string.confirm_leave_page))
            setOkTextRes(R.string.action_yes)
            setCancelTextRes(R.string.action_no)
            setOnConfirm { cancelPayment() }
            view?.showDialog(this)
        }
        return true
    }

    protected fun initPayment(paymentParams: PaymentParams) {
        // For example, tickets whose levelName values are null and "A" set the flag. If every
        // levelName is null, it keeps its current value.
        paymentParams.bookingResponse.tickets.forEach { ticket ->
            if (ticket.levelName != null) {
                isFirstEntrance.set(true)
            }
        }

        bookingResponse.set(paymentParams.bookingResponse)

        showInfo.set(paymentParams.showDetail)

        bonusVisible.set(paymentParams.isBonusPayment)
        // The label is set only for non-bonus payments. Otherwise ticketAmountVisible keeps
        // whatever it held before, which is null on a fresh instance.
        if (!bonusVisible.get()) {
            ticketAmountVisible.set(res.getString(R.string.label_ticket_payment))
        }
        // идентификаторы свойств привязки данных
        notifyPropertyChanged(117)
        notifyPropertyChanged(3)

        // On the first callback, the phone and email fields are filled, and then the subscription
        // disposes itself. This keeps later user updates from overwriting an email being typed.
        userSubscription = userInteractor.observeUser {
            it?.let {
                phone.set(it.phoneNumber)
                email.set(it.email)
            }
            (userSubscription ?: return@observeUser).disposeSafely()
        }

        // Unlike the user subscription, this one stays active for the lifecycle, and every balance
        // change re-notifies binding property 117.
        balanceInteractor.observeBalanceChanges {
            balance.set(it)
            notifyPropertyChanged(117)
        }.let(lifecycleDisposables::add)

        // This is called last, so subclasses can read bookingResponse and showInfo, which are
        // already set.
        loadPaymentData()
    }

    fun pay() {
        if (picker.validateAll()) {
            checkConfirmUserInfo()
        }
    }

    val hasBooking: Boolean
        get() = bookingResponse.get() != null

    /**
     * Joins the action_pay string, a space, the formatted booking sum, a space and the tenge sign.
     * It is empty while there is no booking.
     */
    val payButtonTitle: String
        get() {
            val response = bookingResponse.get()
            return if (response != null) {
                res.getString(R.string.action_pay) + " " + response.sum.format() + " ₸"
            } else
                ""
        }

    fun selectPromoOverTp() {
        // Does nothing when no promo is set.
        promo.get()?.let { promo ->
            val url = promo.url
            val path = Uri.parse(url)
            // Deep links the parser recognizes are handled in the app. Any other URL is passed to
            // view.openInBrowser.
            val deepLink = deepLinkParser.resolve(path)
            if (deepLink != null) {
                globalDeepLinkHandler.handleDeepLink(deepLink, null)
            } else {
                view?.openInBrowser(url)
            }
        }
    }

    fun showPaymentSuccess() {
        val successDialog = SuccessDialog()
        successDialog.apply {
            setMessage(
                res.getString(R.string.success_payment)
            )
            setIconRes(R.drawable.ic_check_circle)
            setIconTint(R.color.green)
            addDismissAction {
                onPaymentSuccess()
            }
            setCancelable(false)
        }
        // If there is no view, or showDialog returns something other than true, onPaymentSuccess
        // runs immediately so the flow does not stall.
        if (view?.showDialog(successDialog) != true) {
            onPaymentSuccess()
        }
    }
}
