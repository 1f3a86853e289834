/*
 * Shows a bill's status as an icon followed by a label in a centred horizontal row. setBill maps
 * the status to a text, an icon and a text colour resource. New, canceled, rejected, paid-like and
 * refunded statuses each have a set, with paid, blocked and waiting-delivery sharing one. A null
 * bill or any other status clears the label and icon.
 */
package kz.velreno.ui.widget.billstatus

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.data.entity.payment.Bill
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.dpToPx

class BillStatus @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = AppCompatImageView(context)
    /**
     * Black is only the starting colour; setBill replaces it for known statuses.
     */
    private val labelView = AppCompatTextView(context).apply {
        setTextColor(color(R.color.black))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val iconSize = dpToPx(15)
        addView(iconView, LayoutParams(iconSize, iconSize).apply {
            rightMargin = dpToPx(8)
        })
        addView(labelView, LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT))
    }

    fun setBill(bill: Bill?) {
        // Zero means no resource was chosen, and it decides below whether each part is set or
        // cleared.
        var textRes = 0
        var iconRes = 0
        var colorRes = 0
        when (bill?.status) {
            Bill.STATUS_NEW -> {
                textRes = R.string.label_waiting
                iconRes = R.drawable.ic_hourglass_circle_yellow
                colorRes = R.color.yellow
            }
            Bill.STATUS_CANCELED_BY_AUTHOR -> {
                textRes = R.string.label_canceled
                iconRes = R.drawable.ic_cross_circle_red
                colorRes = R.color.magenta
            }
            Bill.STATUS_REJECTED_BY_CLIENT -> {
                textRes = R.string.label_rejected
                iconRes = R.drawable.ic_cross_circle_red
                colorRes = R.color.magenta
            }
            // These three statuses show the same paid label, icon and colour.
            Bill.STATUS_PAID, Bill.STATUS_BLOCKED, Bill.STATUS_WAITING_DELIVERY -> {
                textRes = R.string.label_paid
                iconRes = R.drawable.ic_success_circle
                colorRes = R.color.darkGreen
            }
            Bill.STATUS_PAY_REFUNDED_BY_AUTHOR -> {
                textRes = R.string.success_refund
                iconRes = R.drawable.ic_success_circle
                colorRes = R.color.darkGreen
            }
        }
        if (textRes != 0) {
            labelView.setText(textRes)
        } else {
            labelView.text = null
        }
        if (iconRes != 0) {
            iconView.setImageResource(iconRes)
        } else {
            iconView.setImageDrawable(null)
        }
        // With no colour chosen, the label keeps the colour it had from the previous call.
        if (colorRes != 0) {
            labelView.setTextColor(color(colorRes))
        }
    }
}
