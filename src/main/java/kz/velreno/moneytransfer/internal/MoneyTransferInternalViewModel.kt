/*
 * Drives a transfer between the user's main and credit balances. Each balance change rebuilds the
 * two BalanceType options. Picking a source sets the other balance as the destination, and any
 * change of source, destination or amount goes to feeRetryHandler, which runs
 * fetchInternalTransferFees to load the commission. Bound getters build the available-amount and
 * commission texts, and checkInsufficientBalance reports whether the entered amount cannot be
 * sent. submitTransfer posts the request, logs analytics and shows a success dialog that navigates
 * back when dismissed.
 */
package kz.velreno.moneytransfer.internal

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.disposables.Disposable
import kz.velreno.R
import kz.velreno.common.extensions.NonNullObservableField
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.util.ThrottledTrigger
import kz.velreno.data.api.request.InternalMoneyTransferRequest
import kz.velreno.data.entity.core.Money
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.BalanceInteractor
import kz.velreno.chat.interactor.MoneyTransferInteractor
import kz.velreno.core.settings.StringProvider
import kz.velreno.router.Router
import kz.velreno.text.format.PriceFormatter
import kz.velreno.text.format.StyledText
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.domain.parking.MoneyTextWatcher
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.viewmodel.factory.DialogManager
import kz.velreno.timedialog.OptionPickerDialog
import kz.velreno.timedialog.SuccessDialog

class MoneyTransferInternalViewModel(private val router: Router,
                                     private val res: StringProvider,
                                     private val balanceInteractor: BalanceInteractor,
                                     private val stringMaker: PriceFormatter,
                                     private val moneyTransferInteractor: MoneyTransferInteractor,
                                     private val api: RequestExecutor,
                                     private val dialogManager: DialogManager,
                                     private val analytics: AppAnalytics) : BasePresenter<BaseView>() {

    /**
     * Assigned only inside the balance-change callback, so reading this or creditBalanceType
     * before the first callback throws UninitializedPropertyAccessException.
     */
    private lateinit var mainBalanceType: BalanceType
    private lateinit var creditBalanceType: BalanceType
    /**
     * Holds the last fetched commission amount and percentage, starting at ZERO, and is not reset
     * when a later fetch is skipped.
     */
    private var commission: Money = Money.ZERO
    private var commissionPercentage: Money = Money.ZERO
    private var feeSubscription: Disposable? = null

    private val from = ObservableField<BalanceType>()
    private val toBalance = ObservableField<BalanceType>()
    val amount = NonNullObservableField("")
    val insufficientBalance = ObservableBoolean(false)

    /**
     * Passed to api.execute for both the fee lookup and the submit request.
     */
    val loadingState = SelectionCounter()

    private val balanceTypes = mutableListOf<BalanceType>()
    /**
     * Source, destination and amount changes all go through this handler rather than calling
     * fetchInternalTransferFees directly.
     */
    private val feeRetryHandler = ThrottledTrigger(400, ::fetchInternalTransferFees)

    init {
        balanceInteractor.observeBalanceChanges {
            // BalanceType is a data class, so a rebuilt option with the same id and title still
            // equals the one already held in from or toBalance.
            mainBalanceType = BalanceType(balanceInteractor.getCurrentBalance()!!.mainBalanceId, res.getString(R.string.label_balance_main))
            creditBalanceType = BalanceType(balanceInteractor.getCurrentBalance()!!.creditBalanceId, res.getString(R.string.label_balance_credit))
            balanceTypes.clear()
            balanceTypes += mainBalanceType
            balanceTypes += creditBalanceType
        }
        // Selecting one balance as the source makes the other the destination. A source equal to
        // neither option leaves toBalance unchanged.
        from.onPropertyChanged {
            if (from.get() == mainBalanceType)
                toBalance.set(creditBalanceType)
            else if (from.get() == creditBalanceType)
                toBalance.set(mainBalanceType)
            feeRetryHandler.trigger()
            // data-binding property ids
            notifyPropertyChanged(44)
            notifyPropertyChanged(125)
            notifyPropertyChanged(13)
        }
        toBalance.onPropertyChanged {
            feeRetryHandler.trigger()
            notifyPropertyChanged(125)
        }
        amount.onPropertyChanged {
            feeRetryHandler.trigger()
        }
    }

    private fun fetchInternalTransferFees() {
        // Disposes the previous fee request first, so an older response cannot overwrite the
        // commission from a newer one.
        feeSubscription?.disposeSafely()
        val fromBalance = from.get()?.optionId ?: return
        val toBalance = toBalance.get()?.optionId ?: return
        val amount = MoneyTextWatcher.parseOrZero(amount.get())
        val request = InternalMoneyTransferRequest(fromBalance, toBalance, amount)
        val balance = this.balanceInteractor.getCurrentBalance()
        // Max is the balance of the selected source, or ZERO when the balance or the field is
        // missing. For example, with source main and mainBalance 500, an amount of 600 is over
        // max.
        val max = if (from.get() == this.mainBalanceType) balance?.mainBalance ?: Money.ZERO else balance?.creditBalance
                ?: Money.ZERO
        // An amount that is zero or above max skips the request but still notifies the bound
        // properties, so the texts redraw with the previous commission.
        if (amount > max || amount == Money.ZERO) {
            notifyPropertyChanged(38)
            notifyPropertyChanged(120)
            return
        }

        feeSubscription = api.execute(moneyTransferInteractor.fetchInternalTransfer(request),
                loadingState,
                onResult = {
                    commission = it.velrenoCommissionAmount
                    commissionPercentage = it.velrenoCommissionPercentage
                    notifyPropertyChanged(38)
                    notifyPropertyChanged(120)
                })
        // The subscription is kept in viewDisposables alongside the submit request.
        viewDisposables.add(feeSubscription!!)
    }

    private fun showSuccessDialog() {
        val amountParsed = MoneyTextWatcher.parseOrZero(amount.get())
        val successDialog = SuccessDialog()
        successDialog.setMessage(res.getFormattedString(R.string.success_money_transfer, amountParsed.formatCurrency()))
        successDialog.setIconRes(R.drawable.ic_check_circle)
        successDialog.setIconTint(R.color.green)
        // Dismissing the dialog leaves the screen through router.back().
        successDialog.addDismissAction { router.back() }
        dialogManager.show(successDialog)
    }

    /**
     * Returns null until a source is chosen. It shows the available amount of whichever balance is
     * the source, not only the main one.
     */
    fun getMainBalanceDescription(): CharSequence? {
        val fromBalance = from.get() ?: return null
        val balance = this.balanceInteractor.getCurrentBalance()
        val max = if (fromBalance == this.mainBalanceType) balance?.mainBalance ?: Money.ZERO else balance?.creditBalance
                ?: Money.ZERO
        return stringMaker.join(
                StyledText(res.getString(R.string.label_available_in_kzt)).apply { setTextSize(16) },
                "\n",
                StyledText(max.formatCurrency()).apply {
                    bold()
                    setTextSize(20)
                }
        )
    }

    /**
     * Shows the commission and percentage from the most recent successful fetch, or ZERO before
     * any fetch.
     */
    fun getCommissionDescription(): CharSequence {
        return stringMaker.join(
                StyledText(res.getString(R.string.label_commission)).apply { setTextSize(16) },
                " - ",
                StyledText(commission.formatCurrency()).apply { bold() },
                " (${commissionPercentage.format(true, false)}%) ")
    }

    /**
     * Returns true whenever the transfer cannot proceed: missing source or destination, zero
     * amount, or amount plus commission above the source balance. Only the last case sets
     * insufficientBalance. For example, balance 1000, amount 990 and commission 15 give 1005 >
     * 1000, so the flag is set and true is returned.
     */
    fun checkInsufficientBalance(): Boolean {
        insufficientBalance.set(false)
        if (from.get() == null) return true
        if (toBalance.get() == null) return true
        val amountParsed = MoneyTextWatcher.parseOrZero(amount.get())
        if (amountParsed == Money.ZERO) return true
        val balance = this.balanceInteractor.getCurrentBalance()
        val max = if (from.get() == this.mainBalanceType) balance?.mainBalance ?: Money.ZERO else balance?.creditBalance
                ?: Money.ZERO
        if (amountParsed + commission > max) {
            insufficientBalance.set(true)
            return true
        }
        return false
    }

    /**
     * Falls back to a placeholder label until a source is selected. getToTitle does the same for
     * the destination.
     */
    fun getFromTitle(): String {
        return from.get()?.title ?: res.getString(R.string.label_from_alternate_long)
    }

    fun getToTitle(): String {
        return toBalance.get()?.title ?: res.getString(R.string.label_to_alternate)
    }

    fun goBack() = router.back()

    fun showFromSelector() {
        val dialog = OptionPickerDialog().also {
            it.setItems(balanceTypes)
            it.setSelectedItem(from.get())
            it.setOnSelect {
                from.set(it as BalanceType)
            }
        }
        dialogManager.show(dialog)
    }

    fun showToSelector() {
        val shown = if (from.get() != null)
            // List minus removes the chosen source, so the destination picker never offers the
            // same balance. Before a source is chosen it lists both.
            this.balanceTypes - from.get()!!
        else
            this.balanceTypes
        val dialog = OptionPickerDialog().also {
            it.setItems(shown)
            it.setSelectedItem(toBalance.get())
            it.setOnSelect {
                toBalance.set(it as BalanceType)
            }
        }
        dialogManager.show(dialog)
    }

    /**
     * Returns silently if either balance is unset. The same parsed amount is sent and logged to
     * analytics on success or failure.
     */
    fun submitTransfer() {
        val fromBalance = from.get()?.optionId ?: return
        val toBalance = toBalance.get()?.optionId ?: return
        val amount = MoneyTextWatcher.parseOrZero(amount.get())
        val request = InternalMoneyTransferRequest(fromBalance, toBalance, amount)
        viewDisposables.add(api.execute(moneyTransferInteractor.createInternalTransfer(request),
                loadingState,
                onFailure = { message -> analytics.logInternalTransferFail(amount, message) },
                onSuccess = {
                    analytics.logInternalTransferSuccess(amount)
                    showSuccessDialog()
                }))
    }
}
