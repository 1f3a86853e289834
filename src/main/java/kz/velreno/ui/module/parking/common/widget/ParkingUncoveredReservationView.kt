/*
 * A vertical layout built in code, with 16dp horizontal padding, shows the countdown of an
 * uncovered parking reservation. It stacks a header (title on the left, large time text on the
 * right), a progress bar, a reminder line and a prolong button. Each setUiModel call stores the
 * timer and then either resets the bar or sets its value from the elapsed time against a maximum
 * taken from the extra-time or active total duration. The title and reminder line change at the
 * same time. Prolong clicks go to delegate with the stored model.
 */
package kz.velreno.ui.module.parking.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.common.extensions.fromHtml
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.createRelativeLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.setBold
import kz.velreno.ui.base.util.setPaddingHorizontalDp
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.show
import kz.velreno.ui.base.util.string
import kz.velreno.ui.module.parking.common.formatDuration
import kz.velreno.ui.module.parking.timer.UncoveredReservationTimer
import kz.velreno.ui.widget.CustomProgressBar
import kz.velreno.ui.widget.buttons.Button

class ParkingUncoveredReservationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val progressBar = CustomProgressBar(context)
    private val timeText = AppCompatTextView(context)
    private val titleText = AppCompatTextView(context)
    private val remindText = AppCompatTextView(context)
    private val prolongButton = Button(context)

    /**
     * Null until setUiModel is first called; onClick ignores clicks while it is null.
     */
    private var uiModel: UncoveredReservationTimer? = null

    /**
     * Receives prolong clicks; when it is null, clicks are dropped.
     */
    var delegate: ParkingUncoveredReservationDelegate? = null

    interface ParkingUncoveredReservationDelegate {
        fun onProlongClicked(uiModel: UncoveredReservationTimer)
    }

    init {
        orientation = VERTICAL
        setPaddingHorizontalDp(16)

        val headerLayout = RelativeLayout(context)
        titleText.text = titleText.string(R.string.label_remaining)
        titleText.setTextSizeSp(14)
        titleText.setBold(true)
        headerLayout.addView(titleText, headerLayout.createRelativeLayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
            it.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
            it.addRule(RelativeLayout.CENTER_VERTICAL)
        })
        timeText.setTextSizeSp(36)
        headerLayout.addView(timeText, headerLayout.createRelativeLayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
            it.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        })
        addView(headerLayout, createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT).also {
            it.topMargin = dpToPx(16)
        })


        // The bar is coloured from the red start colour to the accent end colour.
        progressBar.setStartColor(R.color.velrenoParkingRed)
        progressBar.setEndColor(R.color.colorAccent)
        addView(progressBar, createLinearLayoutParams(MATCH_PARENT, dpToPx(15)).also {
            it.topMargin = dpToPx(16)
        })

        remindText.setTextSizeSp(13)
        addView(remindText, createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
            it.topMargin = dpToPx(14)
        })

        prolongButton.setOnClickListener(this)
        prolongButton.setParams(
            text = prolongButton.string(R.string.action_prolong),
            shape = 2
        )
        prolongButton.minimumHeight = prolongButton.dpToPx(40)
        addView(prolongButton, createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT).also {
            it.topMargin = dpToPx(16)
            it.bottomMargin = dpToPx(16)
        })
    }

    /**
     * Clears the bar and shows a zero duration. It is used only when the reservation is finished
     * but still has time left.
     */
    private fun resetProgress() {
        progressBar.reset()
        timeText.text = formatDuration(0L)
    }

    /**
     * The identity check (===) ensures that only the prolong button triggers the delegate.
     */
    override fun onClick(v: View?) {
        uiModel?.let {
            if (v === prolongButton) {
                delegate?.onProlongClicked(it)
            }
        }
    }

    fun setUiModel(uiModelParking: UncoveredReservationTimer) {
        this.uiModel = uiModelParking

        // Finished while time is still left: the bar is reset, the title asks the user to leave,
        // and the reminder is hidden.
        if (uiModelParking.isFinished && uiModelParking.hasTimeLeft()) {
            resetProgress()
            titleText.text = string(R.string.label_leave_parking)
            remindText.hide()
        } else {
            // The elapsed milliseconds feed both the bar value and the time text.
            val elapsed = uiModelParking.getCurrentDuration().toMillis()
            // The if expression also sets the title and reminder as side effects. Its value is the
            // bar maximum: the reservation's extra-time duration in extra-time mode, otherwise the
            // active total duration, with a null duration giving 0 in either case.
            val max = if (uiModelParking.isExtraTimeMode()) {
                titleText.text = string(R.string.label_leave_parking)
                remindText.hide()
                uiModelParking.reservation.extraTimeDuration?.toMillis() ?: 0L
            } else {
                titleText.text = string(R.string.label_remaining)
                val totalDuration = uiModelParking.getActiveTotalDuration()?.toMillis() ?: 0L
                // The reminder is shown only when notifyBefore is non-null and above 0. For
                // example, 10 shows the label with 10, while 0, a negative value or null hides it.
                uiModelParking.reservation.notifyBefore?.let {
                    if (it > 0) {
                        remindText.show()
                        remindText.text = remindText.string(R.string.label_remind_before, it).fromHtml()
                    } else {
                        remindText.hide()
                    }
                } ?: remindText.hide()
                totalDuration
            }

            // toInt keeps the low 32 bits, so millisecond values above Int.MAX_VALUE (about 24.8
            // days) wrap. Example: 30 minutes elapsed of 60 gives setValueAndMax(1800000,
            // 3600000).
            progressBar.setValueAndMax(elapsed.toInt(), max.toInt())
            // The time text always shows the elapsed duration, in both extra-time and normal mode.
            timeText.text = formatDuration(elapsed)
        }
    }

}
