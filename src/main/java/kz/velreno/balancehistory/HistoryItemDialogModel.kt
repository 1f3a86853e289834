/*
 * Holds the display state of one balance history item's detail dialog. The init block sets at most
 * one kind flag from the item's type and fills only the texts that kind uses: computed balances
 * for the monthly fee, party label and info for money and gas coupon transfers, and a direction
 * title for internal transfers. Types it does not list keep every flag false and keep the row
 * label as title. onConfirmed hands over the dialog, so openMoneyTransferForm can dismiss it after
 * navigating.
 */
package kz.velreno.balancehistory

import kz.velreno.R
import kz.velreno.core.state.PresenterBase
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.payment.HistoryItem
import kz.velreno.dialog.input.ConfirmationListener
import kz.velreno.core.settings.StringProvider
import kz.velreno.navigation.BaseView
import kz.velreno.premiere.ticket.MoneyTransferPresenter
import kz.velreno.router.Router
import kz.velreno.timedialog.AccountDialog
import kz.velreno.timedialog.DialogBase
import logging.core.Logger

class HistoryItemDialogModel(
    historyItemUiModel: HistoryItemUiModel,
    res: StringProvider,
    private val router: Router
) : PresenterBase<BaseView>(), ConfirmationListener<AccountDialog, BaseView> {

    /**
     * Set only by onConfirmed; it stays null until then, and dismissal is skipped.
     */
    private var dialog: DialogBase? = null
    val historyItem: HistoryItem

    var balanceBefore: String? = null
        private set
    var amountText: String? = null
        private set
    var balanceAfter: String? = null
        private set
    var details: String? = null
        private set
    var partyInfo: String? = null
        private set
    var partyLabel: String? = null
        private set
    var amountLabel: String? = null
        private set
    var transferTitle: String? = null
        private set

    val isMonthlyFee get() = monthlyFee
    val isGasCoupon get() = gasCoupon
    val isTopUp get() = topUp
    val isWithdrawal get() = withdrawal

    private var monthlyFee: Boolean = false
    private var topUp: Boolean = false
    private var withdrawal: Boolean = false
    private var bankCardWithdrawal: Boolean = false
    private var moneyTransfer: Boolean = false
    private var gasCoupon: Boolean = false
    private var internalTransfer: Boolean = false
    var title: CharSequence? = null
        private set
    /**
     * Only money and gas coupon transfers set details, so other kinds never report details.
     */
    val hasDetails get() = !details.isNullOrBlank()

    init {

        historyItem = historyItemUiModel.historyItem
        // Starts as the row label; the monthly fee case replaces it with the long label.
        title = historyItemUiModel.label

        @Suppress("KotlinConstantConditions")

        when (historyItem.type) {

            HistoryItem.TYPE_TOPUP -> topUp = true
            HistoryItem.TYPE_WITHDRAWAL -> withdrawal = true
            HistoryItem.TYPE_VELRENO_MONTHLY_FEE -> {
                title = res.getString(R.string.label_velreno_monthly_fee_long)
                monthlyFee = true
                applyMonthlyFeeBalance()
            }
            HistoryItem.TYPE_MONEY_TRANSFER_IN,
            HistoryItem.TYPE_MONEY_TRANSFER_OUT -> {

                moneyTransfer = true
                details = historyItem.details

                // The inner when repeats the type check to pick the sender side for incoming
                // transfers and the recipient side for outgoing ones; a missing moneyTransfer
                // leaves partyInfo null while partyLabel is still set.
                when (historyItem.type) {

                    HistoryItem.TYPE_MONEY_TRANSFER_IN -> {
                        partyLabel = res.getString(R.string.label_sender)
                        partyInfo = historyItem.moneyTransfer?.senderInfo
                    }
                    HistoryItem.TYPE_MONEY_TRANSFER_OUT -> {
                        partyLabel = res.getString(R.string.label_recipient)
                        partyInfo = historyItem.moneyTransfer?.receiverInfo
                    }
                }
            }
            HistoryItem.TYPE_GAS_COUPON_TRANSFER_IN,
            HistoryItem.TYPE_GAS_COUPON_TRANSFER_OUT -> {

                gasCoupon = true
                details = historyItem.gasCouponGift?.message
                // The liters value is formatted and passed as a format argument; without a gas
                // coupon gift the argument is null.
                amountLabel = res.getFormattedString(
                    R.string.label_gas_amount,
                    historyItem.gasCouponGift?.availableLiters?.format(true)
                )

                @Suppress("KotlinConstantConditions")
                when (historyItem.type) {

                    HistoryItem.TYPE_GAS_COUPON_TRANSFER_IN -> {
                        partyLabel = res.getString(R.string.label_sender)
                        partyInfo = historyItem.gasCouponGift?.senderInfo
                    }
                    HistoryItem.TYPE_GAS_COUPON_TRANSFER_OUT -> {
                        partyLabel = res.getString(R.string.label_recipient)
                        partyInfo = historyItem.gasCouponGift?.receiverInfo
                    }
                }
            }
            HistoryItem.TYPE_INTERNAL_TRANSFER_MAIN_TO_CREDIT,
            HistoryItem.TYPE_INTERNAL_TRANSFER_CREDIT_TO_MAIN -> {

                internalTransfer = true

                if (historyItem.type == HistoryItem.TYPE_INTERNAL_TRANSFER_MAIN_TO_CREDIT) {
                    transferTitle = res.getString(R.`string`.label_transfer_main_to_credit)
                } else if (historyItem.type == HistoryItem.TYPE_INTERNAL_TRANSFER_CREDIT_TO_MAIN) {
                    transferTitle = res.getString(R.`string`.label_transfer_credit_to_main)
                }
            }
            HistoryItem.TYPE_CASHOUT -> bankCardWithdrawal = true
        }
    }

    /**
     * Works forward from the balance before commission, where after = before minus amount. For
     * example, 1000 before and an amount of 150 give balanceBefore 1000, amountText "- 150" and
     * balanceAfter 850, each via format(true). A null amount counts as zero, so after equals
     * before.
     */
    private fun applyMonthlyFeeBalance() {

        val commissionDecimal = try {
            // A missing balanceBeforeCommission returns at once, leaving all three texts null.
            Money(historyItem.balanceBeforeCommission ?: return)
        } catch (e: NumberFormatException) {

            // A value Money cannot parse is logged, and the texts stay null.
            Logger.error(e)
            return
        }

        val commission = historyItem.amount ?: Money.ZERO
        val balanceAfterDecimal = commissionDecimal.minus(commission)
        balanceBefore = commissionDecimal.format(true)
        amountText = "- " + commission.format(true)
        balanceAfter = balanceAfterDecimal.format(true)
    }

    fun isMoneyTransfer() = moneyTransfer
    fun isBankCardWithdrawal() = bankCardWithdrawal

    fun isInternalTransfer(): Boolean {
        return internalTransfer
    }

    fun openMoneyTransferForm() {

        if (moneyTransfer) {

            // Incoming transfers open the form for the sender's role and all others for the
            // receiver's; without a role id nothing happens.
            val roleId = when (historyItem.type) {
                HistoryItem.TYPE_MONEY_TRANSFER_IN -> historyItem.moneyTransfer?.senderRoleId
                else -> historyItem.moneyTransfer?.receiverRoleId
            } ?: return

            router.navigate("money_transfer_form",
                MoneyTransferPresenter.createArguments(roleId, "balance_history" ))
            // Dismisses only if onConfirmed has supplied a dialog.
            dialog?.dismiss()
        }
    }

    /**
     * Called with the hosting dialog; keeping it lets openMoneyTransferForm close that dialog.
     */
    override fun onConfirmed(dialog: AccountDialog) {
        this.dialog = dialog
    }
}
