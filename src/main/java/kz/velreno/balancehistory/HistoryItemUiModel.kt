/*
 * Turns one HistoryItem into a list row: label, icon, signed amount text and, for bill payments, a
 * bonus line. The init block fills these from the item's type and notes whether money leaves the
 * account, which decides the sign. Items whose type gets no label are rejected, so create returns
 * null and the view model drops them. Each row also carries its own loadingState for per-row
 * progress and exposes the item date as its Timestamped timestamp.
 */
package kz.velreno.balancehistory

import kz.velreno.R
import kz.velreno.auth.Timestamped
import kz.velreno.core.settings.StringProvider
import kz.velreno.cookie.DebugLog
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.payment.HistoryItem
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.text.format.SpanBuilder
import kz.velreno.text.format.StyledText

/**
 * Private so that rows are built through create, which filters out unlabeled items.
 */
class HistoryItemUiModel private constructor(
    res: StringProvider,
    historyItem: HistoryItem
) : Timestamped {

    /**
     * Per-row counter passed as loadingVariable while this row's bill dialog loads.
     */
    val loadingState: SelectionCounter = SelectionCounter()
    val historyItem: HistoryItem = historyItem
    val date = historyItem.date

    var label: CharSequence? = null
        private set
    var iconRes: Int = 0
        private set
    var bonusText: String? = null
        private set
    var amountText: String? = null
        private set

    /**
     * Timestamped consumers get the item's own date.
     */
    override val timestamp get() = date

    private fun hasLabel(): Boolean {
        return label != null
    }

    init {

        // Outgoing operations are shown with a minus sign
        var outgoingMoney = false

        // Types not listed here leave label null and iconRes 0, which makes create reject the row.
        when (historyItem.type) {

            HistoryItem.TYPE_TOPUP -> {
                label = res.getString(R.string.label_topup)
                iconRes = R.drawable.ic_topup
            }
            HistoryItem.TYPE_BILL -> {
                outgoingMoney = true
                label = buildTitle(res, historyItem)
                iconRes = R.drawable.ic_bill_payment_out
                bonusText = buildBonusText(res, historyItem)
            }
            HistoryItem.TYPE_PAYMENT -> {
                label = res.getString(R.string.label_bill_payment)
                iconRes = R.drawable.ic_bill_payment_in
            }
            HistoryItem.TYPE_WITHDRAWAL -> {
                label = res.getString(R.string.label_withdrawal_to_bank_account)
                iconRes = R.drawable.ic_withdrawal
                outgoingMoney = true
            }
            // Monthly fee rows use the short label here; the detail dialog shows the long one.
            HistoryItem.TYPE_VELRENO_MONTHLY_FEE -> {
                label = res.getString(R.string.label_velreno_monthly_fee)
                iconRes = R.drawable.ic_velreno_commission
                outgoingMoney = true
            }
            HistoryItem.TYPE_LOAN_GRANTED -> {
                label = res.getString(R.string.label_loan_received)
                iconRes = R.drawable.ic_loan_received
            }
            HistoryItem.TYPE_LOAN_REPAYMENT -> {
                label = res.getString(R.string.label_loan_repayment)
                iconRes = R.drawable.ic_loan_repayment
                outgoingMoney = true
            }
            HistoryItem.TYPE_LOAN_FINE -> {
                label = res.getString(R.string.label_loan_fine)
                iconRes = R.drawable.ic_loan_fine
                outgoingMoney = true
            }
            HistoryItem.TYPE_LOAN_PROLONGATION_FEE -> {
                label = res.getString(R.string.label_loan_prolongation_fee)
                iconRes = R.drawable.ic_loan_prolongation_commission
                outgoingMoney = true
            }
            HistoryItem.TYPE_LOAN_PROLONGATION -> {
                label = res.getString(R.string.label_loan_prolongation)
                iconRes = R.drawable.ic_loan_repayment
            }
            HistoryItem.TYPE_BONUS_TOPUP -> {
                label = res.getString(R.string.label_bonus_topup)
                iconRes = R.drawable.ic_bonus_received
            }
            HistoryItem.TYPE_MONEY_CERTIFICATE_OUT -> {
                label = res.getString(R.string.label_money_certificate_out)
                iconRes = R.drawable.ic_money_certificate_out
                outgoingMoney = true
            }
            HistoryItem.TYPE_MONEY_CERTIFICATE_IN -> {
                label = res.getString(R.string.label_money_certificate_in)
                iconRes = R.drawable.ic_money_certificate_in
            }
            HistoryItem.TYPE_MONEY_TRANSFER_IN -> {
                label = res.getString(R.string.label_money_transfer_in)
                iconRes = R.drawable.ic_money_transfer_in
            }
            HistoryItem.TYPE_MONEY_TRANSFER_OUT -> {
                label = res.getString(R.string.label_money_transfer_out)
                iconRes = R.drawable.ic_money_transfer_out
                outgoingMoney = true
            }
            HistoryItem.TYPE_GAS_COUPON_TRANSFER_IN -> {
                label = res.getString(R.string.label_coupon_transfer_in)
                iconRes = R.drawable.ic_money_certificate_in
            }
            HistoryItem.TYPE_GAS_COUPON_TRANSFER_OUT -> {
                label = res.getString(R.string.label_coupon_transfer_out)
                iconRes = R.drawable.ic_money_certificate_out
                outgoingMoney = true
            }
            // Both internal transfer directions share a label and icon and count as incoming, so
            // they get a plus sign.
            HistoryItem.TYPE_INTERNAL_TRANSFER_MAIN_TO_CREDIT,
            HistoryItem.TYPE_INTERNAL_TRANSFER_CREDIT_TO_MAIN -> {
                label = res.getString(R.string.label_money_transfer_internal)
                iconRes = R.drawable.ic_internal_money_transfer
            }
            HistoryItem.TYPE_CASHOUT -> {
                label = res.getString(R.string.label_withdrawal_to_bank_card)
                iconRes = R.drawable.ic_withdrawal
                outgoingMoney = true
            }
        }

        // Gas coupon transfers show liters with an "л" suffix instead of money; for example, an
        // outgoing gift of 20 liters reads "- ", then 20 formatted, then " л". Other labeled types
        // get text only when amount is non-null; for example, a withdrawal of 500 reads "- "
        // followed by 500 formatted. A null amount leaves amountText null.
        if (label != null && (
                    historyItem.type == HistoryItem.TYPE_GAS_COUPON_TRANSFER_IN ||
                    historyItem.type == HistoryItem.TYPE_GAS_COUPON_TRANSFER_OUT)) {

            val amountSign = if (outgoingMoney) '-' else '+'
            amountText = "$amountSign ${historyItem.gasCouponGift?.availableLiters?.format(true)} л"
        } else if (label != null && historyItem.amount != null) {

            val amountSign = if (outgoingMoney) '-' else '+'
            amountText = "$amountSign ${historyItem.amount?.format(true)}"
        }
    }

    /**
     * Appends the branch name in bold after the bill payment label, separated by a space, when the
     * branch has a name; otherwise it returns the label alone. The DebugLog call states the
     * expectation that only TYPE_BILL items reach here.
     */
    private fun buildTitle(res: StringProvider, item: HistoryItem): CharSequence {

        DebugLog.logToggle(item.type == HistoryItem.TYPE_BILL, "Type of history item must be TYPE_BILL")
        val branch = item.branch
        return if (branch?.name != null) {
            SpanBuilder.buildPlainSpans(
                res.getString(R.string.label_bill_payment),
                ' ',
                StyledText(branch.name).bold()
            )
        } else res.getString(R.string.label_bill_payment)
    }

    /**
     * Produces text only when the item has a branch with bonusPercent above zero, and otherwise
     * returns null. The earned bonus comes from the invoice and defaults to zero when the invoice
     * or the bonus is missing. For 5 percent and 120 earned, the text is "5% ", then the bonus
     * label in lower case, then two spaces, then "+" and 120 formatted.
     */
    private fun buildBonusText(res: StringProvider, item: HistoryItem): String? {

        var bonusStr: String? = null
        val branch = item.branch

        if (branch != null && branch.bonusPercent > 0) {

            val bonusSum = item.invoice?.bonusEarned ?: Money.ZERO
            bonusStr = branch.bonusPercent.toString() +
                    "% " +
                    res.getString(R.string.label_bonus).toLowerCase() +
                    "  +" +
                    bonusSum.format(true)
        }
        return bonusStr
    }

    companion object {

        /**
         * Builds the row and returns null when its type produced no label, so callers can
         * filterNotNull.
         */
        fun create(res: StringProvider, historyItem: HistoryItem): HistoryItemUiModel? {
            val item = HistoryItemUiModel(res, historyItem)
            return if (item.hasLabel()) item else null
        }
    }
}
