/*
 * Row model for a bilim payment list, where the type string given at construction decides the
 * layout, amount, date source, icon, label and color. The Factory builds each kind of row:
 * incoming bills, history entries mapped from their status, a button that runs a callback on load,
 * a header and a titled sub-header. Every derived value is recomputed from type on each read, so
 * the item holds no state beyond its constructor arguments.
 */
package kz.velreno.ui.module.bilim.base.item

import android.graphics.Rect

import kz.velreno.R
import kz.velreno.data.entity.bilim.BilimIncomingBillItem
import kz.velreno.data.entity.bilim.BilimPaymentHistoryItem
import kz.velreno.data.entity.core.Money
import kz.velreno.ui.base.contract.Loadable
import kz.velreno.ui.base.contract.Tab
import kz.velreno.datetime.DateFormatter
import kz.velreno.ui.widget.repeater.TypedItem

class BilimPaymentItem(
    val type: String,
    val payment: BilimPaymentHistoryItem? = null,
    val incomingBill: BilimIncomingBillItem? = null,
    private val callback: (() -> Unit)? = null,
    label: String? = null,
    private val dateFormatter: DateFormatter? = null
) : TypedItem, Tab, Loadable {

    /**
     * Insets of 20 left and right and 8 top and bottom; bounds returns this same Rect instance on
     * every read, so a change made through it persists for this item.
     */
    private val padding = Rect(20, 8, 20, 8)

    /**
     * Only the three non-payment types get their own layouts; the five status types and any
     * unknown string all use item_bilim_payment.
     */
    override fun getViewType(): Int = when (type) {
            TYPE_BILIM_PAYMENT_HISTORY_HEADER -> R.layout.item_bilim_payment_history_header
            TYPE_BILIM_PAYMENT_BUTTON -> R.layout.item_button
            TYPE_BILIM_PAYMENT_HISTORY_SUB_HEADER -> R.layout.item_text_label
            else -> R.layout.item_bilim_payment
        }

    /**
     * Does something only for items given a callback, which among the factory methods is just the
     * button.
     */
    override fun load() {
        callback?.invoke()
    }

    /**
     * Returns the same string resource id whatever the type.
     */
    override val retryCount: Int?
        get() = R.string.action_pay

    override val bounds: Rect
        get() = padding

    /**
     * Empty except for rows built by createSubHeader.
     */
    override val label: CharSequence = label.orEmpty()

    /**
     * Status rows read payment.amount and incoming rows read incomingBill.amount, so either is
     * null if that entity is missing; header, button and sub-header rows report Money.ZERO.
     */
    fun getAmount(): Money? {
        return when (type) {
            TYPE_BILIM_PAYMENT_IN_PROCESS,
            TYPE_BILIM_PAYMENT_HISTORY_ITEM,
            TYPE_BILIM_PAYMENT_REFUND,
            TYPE_BILIM_PAYMENT_CANCELED -> {
                payment?.amount
            }
            TYPE_BILIM_PAYMENT_INCOMING -> {
                incomingBill?.amount
            }
            else -> Money.ZERO
        }
    }

    /**
     * Incoming rows format the bill date and every other type the payment date; header, button and
     * sub-header rows from the factory have no formatter, so they return null.
     */
    fun getFormattedDate(): String? {
        return if (type == TYPE_BILIM_PAYMENT_INCOMING) {
            dateFormatter?.formatHumanDate(incomingBill?.date)
        } else {
            dateFormatter?.formatHumanDate(payment?.date)
        }
    }

    /**
     * One drawable per status and 0 for the other types; for example a history entry with status
     * REFUND shows ic_refund_circle.
     */
    val iconRes: Int
        get() = when (type) {
            TYPE_BILIM_PAYMENT_IN_PROCESS -> R.drawable.ic_clock_filled
            TYPE_BILIM_PAYMENT_HISTORY_ITEM -> R.drawable.ic_check_filled
            TYPE_BILIM_PAYMENT_REFUND -> R.drawable.ic_refund_circle
            TYPE_BILIM_PAYMENT_CANCELED -> R.drawable.ic_cross_circle_red
            TYPE_BILIM_PAYMENT_INCOMING -> R.drawable.ic_error
            else -> 0
        }

    /**
     * Matches iconRes type for type; a BLOCKED history entry becomes an in-process row and shows
     * label_in_progress next to ic_clock_filled.
     */
    val labelRes: Int
        get() = when (type) {
            TYPE_BILIM_PAYMENT_IN_PROCESS -> R.string.label_in_progress
            TYPE_BILIM_PAYMENT_HISTORY_ITEM -> R.string.label_paid_alt
            TYPE_BILIM_PAYMENT_REFUND -> R.string.success_refund
            TYPE_BILIM_PAYMENT_CANCELED -> R.string.label_rejected
            TYPE_BILIM_PAYMENT_INCOMING -> R.string.label_not_paid
            else -> 0
        }

    /**
     * Yellow only for in-process and incoming rows; paid, refund, canceled and the non-payment
     * types return 0.
     */
    override val colorRes: Int
        get() = if (type == TYPE_BILIM_PAYMENT_IN_PROCESS || type == TYPE_BILIM_PAYMENT_INCOMING) {
            R.color.yellow
        } else 0

    /**
     * Types are compared by string equality in every when above, so any string other than these
     * constants falls through to the else branches.
     */
    companion object Factory {
        const val TYPE_BILIM_PAYMENT_HISTORY_HEADER = "TYPE_BILIM_PAYMENT_HISTORY_HEADER"
        const val TYPE_BILIM_PAYMENT_BUTTON = "TYPE_BILIM_PAYMENT_BUTTON"
        const val TYPE_BILIM_PAYMENT_HISTORY_SUB_HEADER = "TYPE_BILIM_PAYMENT_HISTORY_SUB_HEADER"
        const val TYPE_BILIM_PAYMENT_IN_PROCESS = "TYPE_BILIM_PAYMENT_IN_PROCESS"
        const val TYPE_BILIM_PAYMENT_HISTORY_ITEM = "TYPE_BILIM_PAYMENT_HISTORY_ITEM"
        const val TYPE_BILIM_PAYMENT_REFUND = "TYPE_BILIM_PAYMENT_REFUND"
        const val TYPE_BILIM_PAYMENT_CANCELED = "TYPE_BILIM_PAYMENT_CANCELED"
        const val TYPE_BILIM_PAYMENT_INCOMING = "TYPE_BILIM_PAYMENT_INCOMING"

        /**
         * Incoming rows carry the bill and formatter but no payment, so getAmount and
         * getFormattedDate both read from the bill.
         */
        fun createIncoming(
            billItem: BilimIncomingBillItem,
            dateFormatter: DateFormatter
        ): BilimPaymentItem {
            return BilimPaymentItem(
                type = TYPE_BILIM_PAYMENT_INCOMING,
                incomingBill = billItem,
                dateFormatter = dateFormatter
            )
        }

        // Returns null for payment statuses that have no row type
        fun createHistory(
            historyItem: BilimPaymentHistoryItem,
            dateFormatter: DateFormatter
        ): BilimPaymentItem? {
            // Matching is exact and case-sensitive: PAID maps to the history item type with
            // ic_check_filled and color 0, while paid would give null.
            val type = when (historyItem.status) {
                "REFUND" -> TYPE_BILIM_PAYMENT_REFUND
                "PAID" -> TYPE_BILIM_PAYMENT_HISTORY_ITEM
                "CANCELED" -> TYPE_BILIM_PAYMENT_CANCELED
                "BLOCKED" -> TYPE_BILIM_PAYMENT_IN_PROCESS
                else -> null
            }

            return type?.let {
                BilimPaymentItem(
                    type = it,
                    payment = historyItem,
                    dateFormatter = dateFormatter
                )
            }
        }

        /**
         * The button has no payment or bill, so getAmount yields Money.ZERO, and load runs the
         * given callback.
         */
        fun createButton(callback: () -> Unit): BilimPaymentItem {
            return BilimPaymentItem(
                type = TYPE_BILIM_PAYMENT_BUTTON,
                callback = callback
            )
        }

        /**
         * The header has no callback, formatter or label, leaving label empty and load doing
         * nothing.
         */
        fun createHeader(): BilimPaymentItem {
            return BilimPaymentItem(
                type = TYPE_BILIM_PAYMENT_HISTORY_HEADER
            )
        }

        /**
         * The title becomes label while payment, bill, callback and formatter stay null.
         */
        fun createSubHeader(title: String): BilimPaymentItem {
            return BilimPaymentItem(
                type = TYPE_BILIM_PAYMENT_HISTORY_SUB_HEADER,
                label = title
            )
        }
    }
}
