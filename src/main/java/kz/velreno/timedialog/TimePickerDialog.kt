/*
 * Shows an alert dialog holding a time picker that starts at the initial time, and passes the
 * chosen time to a callback when OK is pressed. The setters return the dialog itself, so they can
 * be chained before show. The OK button gets its listener only once the dialog is shown.
 * confirmSelection then reads hour, minute and second from the picker, calls the callback and
 * dismisses the dialog.
 */
package kz.velreno.timedialog

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import kz.velreno.R
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.widget.timepicker.TimePickerView
import org.threeten.bp.LocalTime

class TimePickerDialog : DialogBase() {

    private var initialTime: LocalTime? = null
    private var callback: (LocalTime) -> Unit = {}

    private lateinit var dialog: AlertDialog
    /**
     * Null until show builds the view, so confirmSelection does nothing before then.
     */
    private var pickerView: TimePickerView? = null

    private val confirmClickListener = View.OnClickListener { confirmSelection() }

    /**
     * When set, show calls refreshSecond right after setTime.
     */
    private var resetPickerOnShow = false

    override fun show() {
        val localInitialTime = initialTime
        // Without setInitialTime, initialTime stays null and show shows nothing.
        if (localInitialTime != null) {
            val builder = createAlertDialogBuilder(activity)

            pickerView = TimePickerView(activity)

            val contentLayout = createLayout(activity)

            val contentLayoutParams = contentLayout.createFrameLayoutParams(
                width = ViewGroup.LayoutParams.MATCH_PARENT,
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val margin = contentLayout.dpToPx(16)
            // 16 dp of margin on the left, top and right, and none at the bottom.
            contentLayoutParams.setMargins(margin, margin, margin, 0)

            contentLayout.addView(pickerView, contentLayoutParams)

            pickerView?.setTime(localInitialTime)
            if (resetPickerOnShow) {
                pickerView?.refreshSecond()
            }

            builder.setTitle(resolveTitle())
            builder.setView(contentLayout)
            builder.setNegativeButton(R.string.action_cancel, null)
            builder.setPositiveButton(R.string.action_ok, null)

            dialog = builder.create()
            // The positive button reads the picker before the dialog is dismissed.
            dialog.setOnShowListener(object : DialogInterface.OnShowListener {
                override fun onShow(di: DialogInterface) {
                    // Replacing the click listener here overrides the button's default dismiss, so
                    // dismissal happens in confirmSelection.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(confirmClickListener)
                }
            })
            dialog.show()

            attachAlertDialog(dialog)
        }
    }

    private fun confirmSelection() {
        pickerView?.let {
            // Nanoseconds are zero, so a picker at 9, 5, 30 gives 09:05:30.
            val time = LocalTime.of(it.hour, it.minute, it.second)
            callback(time)

            dismiss()
        }
    }

    fun enableResetOnShow() = apply {
        resetPickerOnShow = true
    }

    fun setCallback(callback: ((LocalTime) -> Unit)) = apply {
        this.callback = callback
    }

    fun setInitialTime(time: LocalTime?) = apply {
        // A null time falls back to the clock when this setter is called, not when show runs.
        initialTime = time ?: LocalTime.now()
    }
}
