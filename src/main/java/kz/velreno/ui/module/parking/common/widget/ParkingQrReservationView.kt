/*
 * Custom vertical LinearLayout, built entirely in code, that renders one QrReservationTimer in one
 * of four states: a barrier-open message, a free-period countdown, a used-time and minimum-price
 * summary with a pay button, or a paid extra-time countdown. The constructor builds four stacked
 * sections once, and setUiModel only switches their visibility and fills their texts and progress.
 * Button taps go through a single OnClickListener that forwards them, with the last model passed
 * to setUiModel, to the delegate Listener. setUiModel must have run before taps reach the
 * delegate, and setLoading only drives the pay button.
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
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.createRelativeLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.setFontFamily
import kz.velreno.ui.base.util.setPaddingSymmetricDp
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.show
import kz.velreno.ui.base.util.string
import kz.velreno.binding2.setMoneyText
import kz.velreno.ui.module.parking.common.formatDuration
import kz.velreno.ui.module.parking.timer.QrReservationTimer
import kz.velreno.ui.widget.BlinkingTextView
import kz.velreno.ui.widget.CustomProgressBar
import kz.velreno.ui.widget.buttons.Button
import kz.velreno.ui.widget.buttons.setLoading

class ParkingQrReservationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Large blinking text shown alone when the barrier is open, filled from the reservation's
     * barrierOpenText.
     */
    private val barrierView = BlinkingTextView(context)
    /**
     * Green strip with a fixed paid label on the left and paidAmountView on the right, shown only
     * in the extra-time state.
     */
    private val paidBanner = RelativeLayout(context)
    private val paidAmountView = AppCompatTextView(context)
    /**
     * Holds the status row, progress bar, warning row and both button variants; used by the
     * free-period and extra-time states.
     */
    private val statusContainer = LinearLayout(context)
    private val statusLabel = AppCompatTextView(context)
    private val statusValue = AppCompatTextView(context)
    private val progressBar = CustomProgressBar(context)
    /**
     * Holds the passed-time and sum columns plus the pay button; shown only in the finish state.
     */
    private val timeContainer = LinearLayout(context)
    private val timeValue = AppCompatTextView(context)
    private val amountValue = AppCompatTextView(context)
    /**
     * Prolong plus red open-barrier button, shown in the extra-time state in place of
     * openBarrierButton.
     */
    private val buttonRow = LinearLayout(context)
    private val openBarrierButton = Button(context)
    private val payButton = Button(context)
    private val prolongButton = Button(context)
    private val openBarrierRedButton = Button(context)

    /**
     * Last model given to setUiModel; it stays null until the first call, and while null every
     * button tap is dropped.
     */
    private var uiModel: QrReservationTimer? = null
    /**
     * Receives button taps; while unset, taps are ignored.
     */
    var delegate: Listener? = null

    /**
     * Buttons are styled first because styleButton also registers this view as their click
     * listener, which onClick relies on to identify them.
     */
    init {
        styleButton(openBarrierButton, R.string.action_open_barrier, 14, R.color.colorAccent)
        styleButton(payButton, R.string.action_pay_and_finish, 14, R.color.colorAccent)
        styleButton(prolongButton, R.string.action_prolong, 12, R.color.colorAccent)
        styleButton(openBarrierRedButton, R.string.action_open_barrier, 12, R.color.velrenoParkingRed)

        // Sections are added top to bottom in this order: barrier text, paid banner, status
        // container, payment container; setUiModel hides the ones a state does not use.
        orientation = VERTICAL

        // Barrier section
        barrierView.setTextSizeSp(24)
        barrierView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        addView(barrierView, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            topMargin = dpToPx(40)
            bottomMargin = dpToPx(40)
        })

        // Paid banner
        paidBanner.setBackgroundColor(paidBanner.color(R.color.green))
        // The paid label text is fixed at build time; only paidAmountView changes later.
        paidBanner.setPaddingSymmetricDp(16, 12)
        val paidLabel = AppCompatTextView(paidBanner.context).apply {
            text = string(R.string.label_paid_alt)
            isAllCaps = true
            setTextSizeSp(18)
            setTextColor(color(R.color.white))
        }
        val paidLabelLp = paidBanner.createRelativeLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            .apply { addRule(RelativeLayout.ALIGN_PARENT_LEFT); addRule(RelativeLayout.CENTER_VERTICAL) }
        paidBanner.addView(paidLabel, paidLabelLp)
        paidAmountView.setTextSizeSp(24)
        paidAmountView.setTextColor(paidAmountView.color(R.color.white))
        val paidAmountLp = paidBanner.createRelativeLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            .apply { addRule(RelativeLayout.ALIGN_PARENT_RIGHT); addRule(RelativeLayout.CENTER_VERTICAL) }
        paidBanner.addView(paidAmountView, paidAmountLp)
        addView(paidBanner, createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT))

        // Status container
        statusContainer.orientation = VERTICAL
        // Row with the state label pinned left and a 36sp value pinned right, both centred
        // vertically.
        val statusTimerRow = RelativeLayout(statusContainer.context)
        statusLabel.setTextSizeSp(16)
        statusLabel.setFontFamily(R.string.font_medium)
        val statusLabelLp = statusTimerRow.createRelativeLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            .apply { addRule(RelativeLayout.ALIGN_PARENT_LEFT); addRule(RelativeLayout.CENTER_VERTICAL) }
        statusTimerRow.addView(statusLabel, statusLabelLp)
        statusValue.setTextSizeSp(36)
        val statusValueLp = statusTimerRow.createRelativeLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            .apply { addRule(RelativeLayout.ALIGN_PARENT_RIGHT); addRule(RelativeLayout.CENTER_VERTICAL) }
        statusTimerRow.addView(statusValue, statusValueLp)
        statusContainer.addView(
            statusTimerRow,
            statusContainer.createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT)
                .apply { bottomMargin = statusContainer.dpToPx(16) })

        // Runs from the parking red start colour to the accent end colour; setUiModel sets its
        // value and max in milliseconds.
        progressBar.setStartColor(R.color.velrenoParkingRed)
        progressBar.setEndColor(R.color.colorAccent)
        statusContainer.addView(
            progressBar,
            statusContainer.createLinearLayoutParams(MATCH_PARENT, statusContainer.dpToPx(15))
        )

        // Warning icon plus gray reminder text; it has no visibility toggle of its own, so it
        // shows whenever statusContainer does.
        val warningRow = LinearLayout(statusContainer.context).apply {
            gravity = Gravity.CENTER_VERTICAL
            orientation = HORIZONTAL
        }
        warningRow.addView(AppCompatImageView(warningRow.context).apply {
            setImageResource(R.drawable.ic_warning_triangle)
        }, warningRow.createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        val warningText = AppCompatTextView(warningRow.context).apply {
            text = string(R.string.message_remind_trial_duration)
            setTextColor(color(R.color.gray))
            setTextSizeSp(12)
        }
        warningRow.addView(
            warningText,
            warningRow.createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { leftMargin = warningRow.dpToPx(16) }
        )
        statusContainer.addView(
            warningRow,
            statusContainer.createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = statusContainer.dpToPx(16)
                bottomMargin = statusContainer.dpToPx(16)
            }
        )

        // Single accent barrier button for the free-period state; the extra-time state hides it
        // and shows buttonRow instead.
        statusContainer.addView(openBarrierButton, statusContainer.createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT))

        buttonRow.orientation = HORIZONTAL
        buttonRow.addView(prolongButton, buttonRow.createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        buttonRow.addView(openBarrierRedButton, buttonRow.createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT))
        statusContainer.addView(buttonRow, statusContainer.createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT))

        addView(
            statusContainer,
            createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { setMargins(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16)) }
        )

        // Payment section
        timeContainer.orientation = VERTICAL
        // Passed time on the left, sum on the right, with a 2 by 50 dp divider centred between
        // them.
        val timeRow = RelativeLayout(timeContainer.context)

        val timePassedCol = LinearLayout(timeRow.context).apply {
            orientation = VERTICAL
            gravity = Gravity.START
        }
        timePassedCol.addView(
            AppCompatTextView(timePassedCol.context).apply {
                val lbl = this
                text = lbl.string(R.string.label_passed)
                lbl.setFontFamily(R.string.font_medium)
                lbl.setTextSizeSp(14)
            },
            timePassedCol.createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        )
        timeValue.setTextSizeSp(30)
        timePassedCol.addView(timeValue, timePassedCol.createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        val timePassedLp = timeRow.createRelativeLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            .apply { addRule(RelativeLayout.ALIGN_PARENT_LEFT); leftMargin = timeRow.dpToPx(10) }
        timeRow.addView(timePassedCol, timePassedLp)

        val divider = View(timeRow.context).apply { setBackgroundColor(color(R.color.darkDividerColor)) }
        val dividerLp = timeRow.createRelativeLayoutParams(timeRow.dpToPx(2), timeRow.dpToPx(50))
            .apply { addRule(RelativeLayout.CENTER_IN_PARENT) }
        timeRow.addView(divider, dividerLp)

        val priceCol = LinearLayout(timeRow.context).apply {
            orientation = VERTICAL
            gravity = Gravity.END
        }
        priceCol.addView(
            AppCompatTextView(priceCol.context).apply {
                val lbl = this
                text = lbl.string(R.string.label_sum)
                lbl.setFontFamily(R.string.font_medium)
                lbl.setTextSizeSp(14)
            },
            priceCol.createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        )
        amountValue.setTextSizeSp(30)
        priceCol.addView(amountValue, priceCol.createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        val priceLp = timeRow.createRelativeLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            .apply { addRule(RelativeLayout.ALIGN_PARENT_RIGHT); rightMargin = timeRow.dpToPx(10) }
        timeRow.addView(priceCol, priceLp)

        timeContainer.addView(
            timeRow,
            timeContainer.createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { bottomMargin = timeContainer.dpToPx(16) }
        )
        timeContainer.addView(payButton, timeContainer.createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT))

        addView(
            timeContainer,
            createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { setMargins(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16)) }
        )
    }

    /**
     * Applies text, size and colour through the widget's setParams, registers this view for
     * clicks, and gives every button a 40 dp minimum height.
     */
    private fun styleButton(button: Button, textRes: Int, textSizeSp: Int, colorRes: Int) {
        button.setOnClickListener(this)
        button.setParams(
            text = button.string(textRes),
            textSize = textSizeSp,
            backgroundColor = button.color(colorRes),
            shape = 2
        )
        button.minimumHeight = button.dpToPx(40)
    }

    /**
     * Matches the tapped view by identity against the four buttons. Both barrier buttons reach
     * onBarrierClick and pass the view on, so the delegate can tell them apart; any other view
     * falls through to Unit.
     */
    override fun onClick(v: View?) {
        uiModel?.let { model ->
            when (v) {
                openBarrierButton -> delegate?.onBarrierClick(v, model)
                openBarrierRedButton -> delegate?.onBarrierClick(v, model)
                payButton -> delegate?.onPayClick(model)
                prolongButton -> delegate?.onProlongClick(model)
                else -> Unit
            }
        }
    }

    /**
     * Only the pay button shows loading; the other buttons are unaffected.
     */
    fun setLoading(loading: Boolean) {
        payButton.setLoading(loading)
    }

    /**
     * The model is stored before any branch runs, so taps use it even when no branch below
     * matches.
     */
    fun setUiModel(uiModelParking: QrReservationTimer) {
        uiModel = uiModelParking

        // The first true check wins, in this order: barrier open, free time, can finish, extra
        // time. If none holds, visibility and texts stay as the previous call left them. Each
        // branch hides the sections it does not use, since an earlier call may have shown them.
        when {
            uiModelParking.isBarrierOpen() -> {
                statusContainer.hide()
                timeContainer.hide()
                paidBanner.hide()
                barrierView.show()
                barrierView.text = uiModelParking.reservation.barrierOpenText
            }
            uiModelParking.hasFreeTime() -> {
                barrierView.hide()
                timeContainer.hide()
                paidBanner.hide()
                buttonRow.hide()
                openBarrierButton.show()
                statusContainer.show()
                val ms = uiModelParking.getFreeTimeRemainingMillis()
                // If the reservation has no free-time duration the method returns here, after the
                // visibility switch, so label, value and progress keep their earlier contents.
                val freeTimeDuration = uiModelParking.reservation.freeTimeDuration ?: return
                val total = freeTimeDuration.toMillis()
                statusLabel.text = string(R.string.label_free_period)
                statusValue.text = formatDuration(ms)
                // Both values are converted with toInt before being passed. Example: a 10-minute
                // free period with 4 minutes left gives value 240000 and max 600000.
                progressBar.setValueAndMax(ms.toInt(), total.toInt())
            }
            // Finish state: the status and button sections hide, and the payment section shows the
            // time used so far and the minimum price.
            uiModelParking.canFinish() -> {
                barrierView.hide()
                statusContainer.hide()
                paidBanner.hide()
                buttonRow.hide()
                openBarrierButton.hide()
                timeContainer.show()
                val usedMs = uiModelParking.getUsedTimeMillis()
                timeValue.text = formatDuration(usedMs)
                // The price comes from getMinPrice, not from the reservation amount used by the
                // paid banner.
                amountValue.text = uiModelParking.getMinPrice().formatCurrency()
            }
            // Extra-time state: shows the paid banner and the status section with the prolong and
            // red barrier buttons, plus the remaining extra time.
            uiModelParking.hasExtraTime() -> {
                barrierView.hide()
                timeContainer.hide()
                openBarrierButton.hide()
                paidBanner.show()
                statusContainer.show()
                buttonRow.show()
                val ms = uiModelParking.getExtraTimeRemainingMillis()
                // Same early return as the free branch when extraTimeDuration is null.
                val extraTimeDuration = uiModelParking.reservation.extraTimeDuration ?: return
                val total = extraTimeDuration.toMillis()
                // The banner amount is the reservation amount, formatted by setMoneyText rather
                // than formatCurrency.
                paidAmountView.setMoneyText(uiModelParking.reservation.amount)
                statusLabel.text = string(R.string.label_leave_parking)
                statusValue.text = formatDuration(ms)
                // Same millisecond mapping as the free branch: 90 seconds left of 15 minutes gives
                // value 90000 and max 900000.
                progressBar.setValueAndMax(ms.toInt(), total.toInt())
            }
        }
    }

    /**
     * Callbacks for the view's buttons; each receives the model stored by the last setUiModel
     * call.
     */
    interface Listener {
        fun onBarrierClick(view: View?, model: QrReservationTimer)
        fun onPayClick(model: QrReservationTimer)
        fun onProlongClick(model: QrReservationTimer)
    }
}
