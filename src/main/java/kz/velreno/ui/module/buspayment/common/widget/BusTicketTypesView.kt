/*
 * Shows one row per ticket category (adult, child, preferential), each with a colored count badge,
 * a label and that category's total price. The three rows are created hidden and added once in
 * that fixed order, so their order never changes. setBusTicket only toggles their visibility and
 * refreshes their text through TicketRow.update.
 */
package kz.velreno.ui.module.buspayment.common.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.data.entity.bus.BusTicket
import kz.velreno.data.entity.core.Money
import kz.velreno.text.format.SpanBuilder
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.setPaddingSymmetricDp
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.show
import kz.velreno.ui.base.util.string
import kz.velreno.ui.widget.ShapeLayout

class BusTicketTypesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Rows start hidden, so none appears until setBusTicket finds a nonzero count with a non-null
     * amount for that category.
     */
    private val adultRow = TicketRow(context, string(R.string.label_bus_adult), color(R.color.blue))
        .apply { hide() }

    private val childRow = TicketRow(context, string(R.string.label_bus_child), color(R.color.magenta))
        .apply { hide() }

    private val preferentialRow = TicketRow(context, string(R.string.label_bus_preferential), color(R.color.purple))
        .apply { hide() }

    init {
        orientation = VERTICAL

        addView(adultRow, createLinearLayoutParams(width = MATCH_PARENT, height = WRAP_CONTENT))
        addView(childRow, createLinearLayoutParams(width = MATCH_PARENT, height = WRAP_CONTENT))
        addView(preferentialRow, createLinearLayoutParams(width = MATCH_PARENT, height = WRAP_CONTENT))
    }

    /**
     * A null ticket leaves every row as it was, so an earlier ticket's values stay on screen. A
     * non-null ticket re-decides all three rows.
     */
    fun setBusTicket(ticket: BusTicket?) {
        ticket?.apply {
            // A row is shown only when its count is nonzero and its unit amount is non-null. For
            // example, 2 child tickets with a null childAmount keep the child row hidden.
            if (adultTicketCount != 0 && adultAmount != null) {
                adultRow.update(adultTicketCount, adultAmount!!)
                adultRow.show()
            } else {
                adultRow.hide()
            }

            if (childTicketCount != 0 && childAmount != null) {
                childRow.update(childTicketCount, childAmount!!)
                childRow.show()
            } else {
                childRow.hide()
            }

            if (preferentialTicketCount != 0 && preferentialAmount != null) {
                preferentialRow.update(preferentialTicketCount, preferentialAmount!!)
                preferentialRow.show()
            } else {
                preferentialRow.hide()
            }
        }
    }

    private class TicketRow(
        context: Context,
        private val label: String,
        private val colorValue: Int
    ) : LinearLayout(context) {

        private val badge = ShapeLayout(context).apply {
            setRadius(dpToPxF(100))
            setColor(colorValue)
            // This sets the enclosing row's gravity, not the badge's, so all row children are
            // vertically centered. It runs while the badge property initializes, before the row's
            // init block.
            this@TicketRow.gravity = Gravity.CENTER_VERTICAL

            setMinimumWidth(dpToPx(56))
            setMinimumHeight(dpToPx(28))
        }

        private val countView = TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSizeSp(18)
        }

        private val amountView = AppCompatTextView(context)

        private val labelView = AppCompatTextView(context).apply {
            // The size is in pixels converted from dp, so this text ignores the user's font scale,
            // unlike the sp-sized count.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxF(18))
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            text = label
        }

        init {
            orientation = HORIZONTAL
            // With weightSum 5 and only the label weighted 4, the label gets four fifths of the
            // width left after the badge, the amount and the margins. For example, 250px left over
            // gives the label 200px and leaves 50px empty.
            weightSum = 5f
            setPaddingSymmetricDp(8, 8)

            // Turning off font padding keeps the number's box tight, so it centers inside the
            // badge, whose minimum height is 28dp.
            countView.includeFontPadding = false
            badge.addView(
                countView, badge.createFrameLayoutParams(width = WRAP_CONTENT, height = WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
                }
            )

            addView(
                badge, createLinearLayoutParams(width = WRAP_CONTENT, height = WRAP_CONTENT).apply {
                    leftMargin = dpToPx(16)
                }
            )

            addView(
                labelView, createLinearLayoutParams(width = 0, height = WRAP_CONTENT, weight = 4f).apply {
                    leftMargin = dpToPx(20)
                }
            )

            amountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, amountView.dpToPxF(24))
            addView(
                amountView, createLinearLayoutParams(width = WRAP_CONTENT, height = WRAP_CONTENT).apply {
                    leftMargin = dpToPx(30)
                }
            )
        }

        /**
         * Combines the unit price and the count with Money's * operator and formats the result as
         * a tenge amount. The badge shows the raw count.
         */
        fun update(count: Int, price: Money) {
            val totalAmount = price * Money(count)
            amountView.text = SpanBuilder.formatTengeAmount(totalAmount)
            countView.text = count.toString()
        }
    }
}
