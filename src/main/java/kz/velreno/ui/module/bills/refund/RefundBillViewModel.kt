/*
 * Holds the refund form state: it fetches the bill, shows its amount as editable text, and from
 * the entered amount derives the remaining sum, a validation error and whether submission is
 * allowed. Changes to amountText run a listener that re-syncs focus, validation and bound
 * properties, and amountFocused in turn may reset the text to zero. Requests go through the
 * executor with loadingState as the busy flag and stay in disposables until destruction. setBillId
 * must be called before the load in onStart runs.
 */
package kz.velreno.ui.module.bills.refund

import android.app.Activity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.binding.RefundFormBinding
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.BillInteractor
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.request.RefundRequest
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.core.max
import kz.velreno.data.entity.payment.Bill
import kz.velreno.device.keyboard.KeyboardVisibilityDetector
import kz.velreno.device.keyboard.KeyboardVisibilityListener
import kz.velreno.datetime.DateFormatter
import kz.velreno.core.state.BindingPresenter
import kz.velreno.domain.parking.MoneyTextWatcher
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.ui.base.util.putCursorAtEnd
import kz.velreno.navigation.BaseView
import kz.velreno.text.format.PriceFormatter
import kz.velreno.text.format.StyledText

class RefundBillViewModel(
        private val api: RequestExecutor,
        private val billsInteractor: BillInteractor,
        private val dateFormatter: DateFormatter,
        private val keyboardVisibilityDetector: KeyboardVisibilityDetector,
        private val res: StringProvider,
        private val stringMaker: PriceFormatter
) : BindingPresenter<RefundFormBinding, BaseView>(), KeyboardVisibilityListener {

    private val title: String
    private val currencySymbol : StyledText = StyledText("₸").apply { setTextSize(20) }

    private var billId: Int = -1
    private var bill: Bill? = null
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    val loadingState = SelectionCounter()

    val amountText = ObservableField<String>()
    val errorText = ObservableField<String>()
    val amountFocused = ObservableBoolean()
    val keyboardVisible = ObservableBoolean(false)

    /**
     * Blank or unparseable text reads as zero, so every derived value stays defined while the user
     * edits.
     */
    private val amount: Money
        get() {
            val amountString = amountText.get()

            return if (amountString == null || amountString.isNullOrBlank()) {
                Money.ZERO
            } else
                MoneyTextWatcher.parseOrNull(amountString) ?: Money.ZERO
        }

    init {
        title = res.getString(R.string.label_refund).toUpperCase()

        // Whenever the amount becomes zero, amountFocused turns true and its listener writes "0";
        // re-entering here sets amountFocused to true again, which is no change, so the chain
        // ends.
        onPropertyChanged(amountText) {
            notifyPropertyChanged(7)
            amountFocused.set(amount.isZero)
            binding.refundInput.putCursorAtEnd()
            validateAmount()
            notifyPropertyChanged(120)
            notifyPropertyChanged(119)
        }

        onPropertyChanged(amountFocused) {
            clearZeroAmount()
        }
    }

    private fun clearZeroAmount() {
        if (amountFocused.get()) {
            amountText.set("0")
        }
    }

    /**
     * Example: with a bill of 1000, entering 1200 sets the error while 800 clears it; before the
     * bill loads nothing changes.
     */
    private fun validateAmount() {
        bill?.let {
            errorText.set(
                    if (amount > it.amount) res.getString(R.string.error_new_amount_greater_than_original) else null
            )
        }
    }

    private fun loadBill() {
        disposables.add(api.execute(billsInteractor.fetchBillById(billId),
                loadingVariable = loadingState,
                onResult = {
                    bill = it

                    amountText.set(it.amount.format(false, false))

                    notifyChange()
                }
        ))
    }

    override fun onStart() {
        super.onStart()

        // Checking both the idle counter and bill avoids a second fetch when the screen restarts
        // or a load is still running.
        if (loadingState.isIdle() && bill == null) {
            loadBill()
        }

        keyboardVisibilityDetector.addListener(this)
        // Read directly because visibility changes made while stopped reached no listener.
        keyboardVisible.set(keyboardVisibilityDetector.isVisible)
    }

    override fun onStop() {
        super.onStop()

        keyboardVisibilityDetector.removeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        keyboardVisible.set(visible)
    }

    /**
     * Example: bill 1000 and entry 300 give 700; entry 1200 gives 0, not -200.
     */
    fun getRemainingAmount(): Money {
        return if (bill != null) {
            max(Money.ZERO, bill!!.amount - amount)
        } else Money.ZERO
    }

    fun getCreatedDate(): CharSequence? = dateFormatter.formatDateAndShortTime(bill?.createdAt)

    /**
     * Null until the bill has loaded; notifyChange in loadBill prompts bindings to read it again.
     */
    fun getBillNumberLabel(): CharSequence? = bill?.let {
        stringMaker.join(
                res.getString(R.string.label_bill),
                ' ',
                StyledText(it.getBillNumber()).apply { bold() }
        )
    }

    fun getPaidAmountLabel(): CharSequence? = bill?.let {
        stringMaker.join(
                res.getString(R.string.label_paid_amount),
                ": ",
                StyledText("${it.amount.format(true)} ₸").apply { bold() }
        )
    }

    /**
     * The title is shown alone when nothing remains; otherwise the remaining sum and the shared
     * currency symbol follow it.
     */
    fun getAmountLabel(): CharSequence {
        val amountToRefund = getRemainingAmount()
        return if (amountToRefund > 0) {
            stringMaker.join(title, ' ', StyledText(amountToRefund.format(true)).apply { setTextSize(20) }, ' ', currencySymbol)
        } else title
    }

    /**
     * Disabled until the bill loads, while an error is shown, or when the remaining amount is
     * zero, as with an entry equal to the whole bill.
     */
    val isSubmitDisabled: Boolean
        get() = if (bill == null) true else {
            !((errorText.get()?.isNullOrBlank() ?: true) && !getRemainingAmount().isZero)
        }

    fun closeScreen() {
        model.finishActivity()
    }

    fun setBillId(billId: Int) {
        this.billId = billId
    }

    fun submitRefund() {
        // Ignored while any request is running, so repeated taps do not send duplicate refunds.
        if (loadingState.isIdle()) {
            disposables.add(api.execute(billsInteractor.refundBill(billId, RefundRequest(amountFocused.get(), amount)),
                    loadingVariable = loadingState,
                    onComplete = {
                        model.activity.setResult(Activity.RESULT_OK)
                    }
            ))
        }
    }

    fun toggleAmountFocus() {
        amountFocused.set(!amountFocused.get())
    }
}
