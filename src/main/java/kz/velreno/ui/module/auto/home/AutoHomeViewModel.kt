/*
 * Drives a vehicle balance lookup and top-up screen through data-binding observables. Construction
 * loads the vehicle history to suggest a number and creates a session id. Typed or searched
 * numbers go through requestBalance, whose responses apply only while no newer request has
 * started. onPayClick hands the amount to the payment handler, whose callback sends the replenish
 * request and, on success, renews the session id, refreshes the balance and opens the check
 * screen. vehicleNumberLabel holds either the hint text or a suggested number, and code compares
 * it with the hint string to tell which.
 */
package kz.velreno.ui.module.auto.home

import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.util.Locale
import kz.velreno.R
import kz.velreno.common.extensions.NonNullObservableField
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.common.extensions.randomUuid
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.VehicleBalanceRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.response.domain.BalanceResponse
import kz.velreno.data.api.response.domain.HistoryResponse
import kz.velreno.data.entity.auto.BalanceRequest
import kz.velreno.data.entity.core.Balance
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.erc.CommBrandInfo
import kz.velreno.data.entity.payment.Bill
import kz.velreno.base.BasePresenter
import kz.velreno.datetime.DateFormatter
import kz.velreno.domain.parking.MoneyTextWatcher
import kz.velreno.domain.parking.ObservableFieldState
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.p.b.inject.BalanceCheckPresenter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.router.Router
import kz.velreno.ui.module.auto.check.AutoCheckViewModel
import kz.velreno.ui.widget.bonusswitch.BonusSwitchObserver
import kz.velreno.ui.widget.formvalidation.FormManager
import kz.velreno.ui.widget.validation.rules.VehicleNumberValidator
import kz.velreno.util.validateVehicleNumber

class AutoHomeViewModel(
    private val api: RequestExecutor,
    private val res: StringProvider,
    private val router: Router,
    private val qazAutoInteractor: VehicleBalanceRepository,
    private val paymentHandler: BalanceCheckPresenter,
    private val balanceInteractor: BalanceInteractor,
    private val dateFormatter: DateFormatter,
    private val analytics: AppAnalytics,
    commBrandInfo: CommBrandInfo,
    uiPreferences: MainScreenPrefs
) : BasePresenter<BaseView>() {

    /**
     * One counter serves as the loading variable for balance and replenish requests and as the pay
     * option, and it is reset in onDestroy.
     */
    val requestProgress = SelectionCounter()
    val navigateAction: () -> Unit = { router.back() }
    val title = ObservableField<String>()
    val balanceText = ObservableField<String>()
    val loadingState = FormManager()
    val goneVisibility = View.GONE
    val actionButtonState = VehicleNumberValidator()
    val bannerVisible: ObservableBoolean = ObservableBoolean()
    val amountInput = NonNullObservableField("")
    val vehicleNumberInput = NonNullObservableField("")
    val vehicleNumberLabel = NonNullObservableField("")
    val balance = NonNullObservableField<Balance>(Balance())
    val bonusEnabled = ObservableBoolean()
    val historyVisible = ObservableBoolean()
    val inputEnabled = ObservableBoolean(true)
    /**
     * Starts true, turns false after a successful balance response, and turns true again on
     * failure.
     */
    val loadingVisible = ObservableBoolean(true)
    val errorMessage = NonNullObservableField("")

    /**
     * Sent as paymentUuid; it is renewed after each successful payment and on every pause.
     */
    private var sessionId: String
    /**
     * Each balance request captures the incremented value and its callbacks compare it with the
     * current one; if requests 1 and 2 are in flight and 1 answers last, 1 != 2, so its result is
     * dropped.
     */
    private var balanceRequestId = 0

    init {
        bannerVisible.set(true)
        title.set(commBrandInfo.title)
        vehicleNumberLabel.set(res.getString(R.string.label_halyk_auto_hint))
        amountInput.onPropertyChanged {
            // Refresh the bound properties (BR ids) that depend on the amount
            notifyPropertyChanged(120)
            notifyPropertyChanged(88)
            notifyPropertyChanged(8)
        }

        // The value is set before the observer is attached, so loading the saved preference is not
        // written back through BonusSwitchObserver.
        bonusEnabled.set(uiPreferences.shouldUseBonus)
        bonusEnabled.addOnPropertyChangedCallback(BonusSwitchObserver(uiPreferences))

        loadVehicleHistory()
        sessionId = randomUuid()
    }

    /**
     * Only text that passes validateVehicleNumber re-enables input and asks for a balance; partial
     * or invalid text leaves the current state unchanged.
     */
    fun createTextWatcher(): ObservableFieldState {
        return object: ObservableFieldState() {
            override fun afterTextChanged(s: Editable) {
                if (s.toString().validateVehicleNumber()) {
                    inputEnabled.set(true)
                    requestBalance(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                // start 0, count 1, after 0 means one character at position 0 is removed and
                // nothing replaces it, such as backspacing "A" to "", and the label then falls
                // back to the hint.
                if (start == 0 && count == 1 && after == 0) {
                    vehicleNumberLabel.set(res.getString(R.string.label_halyk_auto_hint))
                }
            }
        }
    }

    fun requestBalance(vehicleNumber: String) {
        val requestId = ++balanceRequestId
        viewDisposables.add(api.execute(
                source = qazAutoInteractor.fetchBalance(vehicleNumber),
                loadingVariable = requestProgress,
                onResult = { it: BalanceResponse ->
                    if (requestId == balanceRequestId) {
                        balanceText.set(res.getFormattedString(R.string.label_balance_with_value, it.balance))
                        loadingVisible.set(false)
                    }
                },
                onFailure = { _: String? ->
                    if (requestId == balanceRequestId) {
                        loadingVisible.set(true)
                        amountInput.set("")
                        inputEnabled.set(false)

                        // Blanking first means the following set is a real change even when the
                        // same error text repeats, so change observers see it again.
                        errorMessage.set("")
                        errorMessage.set(res.getString(R.string.error_invalid_format_vehicle))
                    }
                }
        ))
    }

    /**
     * A non-empty history number becomes the suggested label, and an empty one shows a dialog; no
     * failure handler is passed.
     */
    private fun loadVehicleHistory() {
        viewDisposables.add(api.execute(
                source = qazAutoInteractor.fetchVehicleHistory(),
                onResult = { it: HistoryResponse ->
                    if (it.vehicleNumber.isNotEmpty()) {
                        vehicleNumberLabel.set(it.vehicleNumber)
                    } else {
                        view?.showDialog(ErrorDialog()
                            .withMessage(res.getString(R.string.message_no_parking_vehicle)))
                    }
                }
        ))
    }

    fun getAmount(): Money {
        return MoneyTextWatcher.parseOrZero(amountInput.get())
    }

    /**
     * The getter has side effects: with an amount above zero and no typed number, it moves the
     * suggested label into the input and restores the hint. For amount "500" it returns the
     * uppercased pay action, the amount from format(true), and "₸".
     */
    fun getPaymentButtonText(): String {
        return if (getAmount() > Money.ZERO) {
            if (vehicleNumberInput.get().isEmpty()) {
                vehicleNumberInput.set(vehicleNumberLabel.get())
                vehicleNumberLabel.set(res.getString(R.string.label_halyk_auto_hint))
            }

            "${res.getString(R.string.action_pay).toUpperCase(Locale.ROOT)} ${getAmount().format(true)} ₸"
        } else {
            res.getString(R.string.prompt_payment_amount)
        }
    }

    /**
     * Checks only that the text is non-empty, so "0" counts as entered even though getAmount() is
     * not above zero.
     */
    fun isAmountEmpty(): Boolean {
        return !isAmountEntered()
    }

    private fun isAmountEntered(): Boolean {
        return TextUtils.isEmpty(amountInput.get()).not()
    }

    /**
     * A typed number is looked up directly. Otherwise a suggested label is moved into the input
     * without a lookup, and if only the hint is shown, an error dialog asks for a number.
     */
    fun onSearchClick() {
        if (vehicleNumberInput.get().isNotEmpty()) {
            requestBalance(vehicleNumberInput.get())
        } else {
            if (vehicleNumberLabel.get() != res.getString(R.string.label_halyk_auto_hint)) {
                vehicleNumberInput.set(vehicleNumberLabel.get())
                vehicleNumberLabel.set(res.getString(R.string.label_halyk_auto_hint))
            } else {
                view?.showDialog(ErrorDialog()
                    .withTitle(R.string.label_error)
                    .withButtonText(res.getString(R.string.action_enter_vehicle_reg_number)))
            }
        }
    }

    fun onPayClick() {
        // Nothing happens while the amount text is empty.
        if (isAmountEntered()) {
            val money = getAmount()
            val vehicleNumber = vehicleNumberInput.get()
            // The replenish request is built only inside the trailing lambda given to pay.
            paymentHandler.pay(amount = money,
                    paymentUuid = sessionId,
                    serviceId = 70,
                    option = requestProgress,
                    useTotalBalance = bonusEnabled.get()) {
                // This is built inside the callback, so it reads the bonus flag at that moment; the
                // amount and number are taken at click time.
                val request = BalanceRequest(bonusEnabled.get(), money, vehicleNumber)
                // On success it records the attempt, renews sessionId so the next payment gets a
                // fresh uuid, refreshes the balance, logs getAmount() as read at response time,
                // and passes the amount, the formatted creation time and the bonus spent to the
                // check screen.
                viewDisposables.add(api.execute(source = qazAutoInteractor.replenishBalance(request),
                        loadingVariable = requestProgress,
                        onResult = { it: Bill ->
                            paymentHandler.recordAttempt()
                            sessionId = randomUuid()
                            balanceInteractor.refreshBalance()
                            analytics.logPurchaseSuccess(70, getAmount())
                            it.bonusSpent.toString()
                            it.amount.toString()
                            router.navigate("qaz_auto_check",
                                    AutoCheckViewModel.createArgs(it.amount.toPlainString(),
                                            dateFormatter.formatDateAndShortTime(it.createdAt).toString(),
                                            it.bonusSpent.toPlainString()))
                        },
                        onFailure = { message: String? ->
                            analytics.logPurchaseFail(70, getAmount(), message)
                        }))
            }
        }
    }

    /**
     * It also calls paymentHandler.onResume and drops the balance subscription that onPause adds
     * to lifecycleDisposables.
     */
    override fun clearViewDisposables() {
        super.clearViewDisposables()
        paymentHandler.onResume()
        lifecycleDisposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleDisposables.clear()
        requestProgress.reset()
    }

    /**
     * Each pause renews the session id, repeats the lookup for a typed number, and subscribes to
     * balance changes, which are written into balance until lifecycleDisposables is cleared.
     */
    override fun onPause() {
        super.onPause()
        sessionId = randomUuid()
        if (vehicleNumberInput.get().isNotEmpty()) {
            requestBalance(vehicleNumberInput.get())
        }
        lifecycleDisposables.add(balanceInteractor.observeBalanceChanges { balance: Balance ->
            this.balance.set(balance)
        })
    }
}
