/*
 * Describes one entry of payment history as read from JSON, with Gson mapping the keys "sum",
 * "details" and "typer" onto amount, details and type. The integer type selects the kind of
 * operation by matching one of the companion codes. Every field except id and type may be null.
 */
package kz.velreno.data.entity.payment

import com.google.gson.annotations.SerializedName
import kz.velreno.data.entity.branch.Branch
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.gascoupon.GasCouponGift
import kz.velreno.data.entity.moneytransfer.MoneyTransfer
import org.threeten.bp.Instant

data class HistoryItem(
    val id: Int,
    val date: Instant?,
    @SerializedName("sum") val amount: Money?,
    val tengeAmount: String?,
    @SerializedName("details") val details: String?,
    @SerializedName("typer") val type: Int,
    val paymentMethod: String?,
    val bankCommission: String?,
    val withdrawalCommission: String?,
    val bank: String?,
    val iban: String?,
    val bankCard: String?,
    val balanceBeforeCommission: String?,
    val branch: Branch?,
    val invoice: Bill?,
    val moneyTransfer: MoneyTransfer?,
    val gasCouponGift: GasCouponGift?,
    val transferCommission: Money?
) {

    /**
     * Computed from id on each read, so id 42 gives "42"; since it is outside the constructor, it
     * takes no part in equals, hashCode or copy.
     */
    val number: String
        get() = id.toString()

    /**
     * Code 15 is unassigned, so a type of 15, or 0, matches none of these constants.
     */
    companion object {
        const val TYPE_TOPUP = 1
        const val TYPE_WITHDRAWAL = 2
        const val TYPE_BILL = 3
        const val TYPE_PAYMENT = 4
        const val TYPE_VELRENO_MONTHLY_FEE = 5
        const val TYPE_LOAN_GRANTED = 6
        const val TYPE_LOAN_REPAYMENT = 7
        const val TYPE_LOAN_FINE = 8
        const val TYPE_LOAN_PROLONGATION_FEE = 9
        const val TYPE_MONEY_CERTIFICATE_OUT = 10
        const val TYPE_MONEY_CERTIFICATE_IN = 11
        const val TYPE_BONUS_TOPUP = 12
        const val TYPE_MONEY_TRANSFER_OUT = 13
        const val TYPE_MONEY_TRANSFER_IN = 14
        const val TYPE_LOAN_PROLONGATION = 16
        const val TYPE_GAS_COUPON_TRANSFER_OUT = 17
        const val TYPE_GAS_COUPON_TRANSFER_IN = 18
        const val TYPE_INTERNAL_TRANSFER_MAIN_TO_CREDIT = 19
        const val TYPE_INTERNAL_TRANSFER_CREDIT_TO_MAIN = 20
        const val TYPE_CASHOUT = 21
    }
}
