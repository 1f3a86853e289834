/*
 * A vertical LinearLayout built entirely in code shows the state of a smart parking reservation: a
 * green paid banner, a status line, a large amount, a trial-duration notice and a pay button,
 * stacked in that order. The constructor creates every child and hides all of them except the pay
 * button. Each setUiModel call stores the timer and picks which children are visible and what text
 * they carry. Pay clicks go to delegate together with the model from the last setUiModel call, so
 * nothing is forwarded before the first call. setLoading only changes the button's loading state.
 */
package kz.velreno.ui.module.parking.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.common.extensions.fromHtml
import kz.velreno.binding2.setMoneyText
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.createRelativeLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.drawable
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.setBold
import kz.velreno.ui.base.util.setPaddingSymmetricDp
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.show
import kz.velreno.ui.base.util.string
import kz.velreno.ui.module.parking.timer.SmartReservationTimer
import kz.velreno.ui.widget.buttons.Button
import kz.velreno.ui.widget.buttons.setLoading

class ParkingSmartReservationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Shared by every branch of setUiModel; the branches that touch it set bold and visibility
     * themselves, because values left over from an earlier call would otherwise remain.
     */
    private val statusText = AppCompatTextView(context)
    private val amountText = AppCompatTextView(context)

    private val trialNoticeLayout = LinearLayout(context)
    private val paidLayout = RelativeLayout(context)
    private val payButton = Button(context)

    /**
     * Last model passed to setUiModel; while it is null, onClick drops every click.
     */
    private var uiModel: SmartReservationTimer? = null

    /**
     * Receives pay clicks; when it is null, clicks are ignored.
     */
    var delegate: ParkingSmartReservationDelegate? = null

    interface ParkingSmartReservationDelegate {
        fun onPayClicked(uiModel: SmartReservationTimer)
    }

    init {
        orientation = VERTICAL

        // The banner starts hidden and is shown only in the paid branch of setUiModel.
        paidLayout.hide()
        paidLayout.setBackgroundColor(paidLayout.color(R.color.green))
        paidLayout.setPaddingSymmetricDp(16, 12)
        val paidText = AppCompatTextView(context)
        paidText.text = paidText.string(R.string.label_paid_alt)
        paidText.isAllCaps = true
        paidText.setTextSizeSp(18)
        paidText.setTextColor(paidText.color(R.color.white))
        // The paid label is pinned to the left and the checkmark to the right, and both are
        // centred vertically in the banner.
        paidLayout.addView(paidText, paidLayout.createRelativeLayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
            it.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            it.addRule(RelativeLayout.CENTER_VERTICAL)
        })
        val check = AppCompatImageView(context)
        check.background = check.drawable(R.drawable.ic_checkmark)
        paidLayout.addView(check, paidLayout.createRelativeLayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
            it.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            it.addRule(RelativeLayout.CENTER_VERTICAL)
        })
        // The order of addView calls fixes the vertical order: banner, status, amount, notice,
        // button.
        addView(paidLayout, createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT))

        statusText.hide()
        statusText.gravity = Gravity.CENTER
        statusText.setTextSizeSp(14)
        statusText.setBold(true)
        addView(statusText, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
            it.gravity = Gravity.CENTER
            it.setMargins(
                dpToPx(24), dpToPx(16),
                dpToPx(24), dpToPx(16)
            )
        })

        amountText.hide()
        amountText.setTextSizeSp(30)
        addView(amountText, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
            it.gravity = Gravity.CENTER
        })

        // Horizontal row with a warning icon and gray reminder text; the icon is pushed down 4dp
        // so that it lines up with the first line of text.
        trialNoticeLayout.hide()
        trialNoticeLayout.orientation = HORIZONTAL
        trialNoticeLayout.addView(AppCompatImageView(context).also {
            it.setImageResource(R.drawable.ic_warning_triangle)
        }, trialNoticeLayout.createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
            it.topMargin = trialNoticeLayout.dpToPx(4)
        })
        trialNoticeLayout.addView(AppCompatTextView(context).also {
            it.text = it.string(R.string.message_remind_trial_duration)
            it.setTextColor(it.color(R.color.gray))
            it.setTextSizeSp(12)
        }, trialNoticeLayout.createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT).also {
            it.leftMargin = trialNoticeLayout.dpToPx(8)
            it.rightMargin = trialNoticeLayout.dpToPx(8)
        })
        addView(trialNoticeLayout, createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT).also {
            it.setMargins(
                dpToPx(16), dpToPx(8),
                dpToPx(16), dpToPx(16)
            )
        })

        // The view itself is the click listener, and onClick checks which child was clicked.
        payButton.setOnClickListener(this)
        payButton.setParams(
            text = payButton.string(R.string.action_pay_and_finish),
            textSize = 14,
            textColor = payButton.color(R.color.colorAccent),
            backgroundColor = payButton.color(R.color.white),
            shape = 2
        )
        payButton.minimumHeight = payButton.dpToPx(40)
        addView(payButton, createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT).also {
            it.setMargins(
                dpToPx(16), dpToPx(16),
                dpToPx(16), dpToPx(16)
            )
        })
    }

    /**
     * The delegate is called only for payButton and only once a model has been stored. It receives
     * the latest model, not a copy taken at click time.
     */
    override fun onClick(v: View?) {
        uiModel?.let {
            if (v == payButton) {
                delegate?.onPayClicked(it)
            }
        }
    }

    /**
     * The button's visibility is not changed here.
     */
    fun setLoading(loading: Boolean) {
        payButton.setLoading(loading)
    }

    /**
     * The branches are checked in priority order. For example, a model that is finished and still
     * has free time takes the first branch even if isPaid is true.
     */
    fun setUiModel(uiModelParking: SmartReservationTimer) {
        this.uiModel = uiModelParking

        // This branch only rewrites the status text, with 0 as the minute argument. The visibility
        // of every child and the bold state stay as the previous call left them, so a status line
        // that was never shown stays hidden.
        if (uiModelParking.isFinished && uiModelParking.hasFreeTimeLeft()) {
            statusText.text = string(R.string.message_time_until_free_period_active, 0).fromHtml()
        } else if (uiModelParking.isPaid) {
            amountText.hide()
            payButton.hide()
            trialNoticeLayout.hide()

            paidLayout.show()
            statusText.setBold(true)
            statusText.show()
            statusText.text = statusText.string(R.string.message_leave_parking_within_set_time)
        } else if (uiModelParking.hasFreeTimeLeft()) {
            paidLayout.hide()
            payButton.hide()
            amountText.hide()

            trialNoticeLayout.show()

            statusText.setBold(false)
            statusText.show()
            statusText.text = statusText.string(
                    R.string.message_time_until_free_period_active,
                    uiModelParking.getMinutesLeft().toMinutes()
                ).fromHtml()
        } else {
            trialNoticeLayout.hide()
            paidLayout.hide()

            amountText.show()
            payButton.show()

            statusText.show()
            statusText.setBold(true)
            statusText.text = statusText.string(R.string.label_amount_for_payment)

            amountText.setMoneyText(uiModelParking.reservation.amount)
        }
    }

}
