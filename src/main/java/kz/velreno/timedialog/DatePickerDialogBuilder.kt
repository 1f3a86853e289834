package kz.velreno.timedialog

import android.app.AlertDialog
import android.view.View
import android.widget.FrameLayout
import kz.velreno.R
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.widget.datepicker.WheelDatePickerView
import org.threeten.bp.LocalDate

/**
 * Helper for displaying Datepicker
 */
class DatePickerDialogBuilder : DialogBase() {

    private lateinit var dialog: AlertDialog
    private var datePicker: WheelDatePickerView? = null
    private var selectedDate: LocalDate? = null
    private var minDate: LocalDate? = null
    private var maxDate: LocalDate? = null

    private var dateCallback: ((LocalDate) -> Unit) = { }

    /**
     * Replaces the button's default handler, which would dismiss the dialog. Dismissal happens in
     * notifySelectedDate instead.
     */
    private val okListener = View.OnClickListener { notifySelectedDate() }

    /**
     * Retrieves the picked date, pushes it to the date callback and dismisses the dialog
     */
    private fun notifySelectedDate() {
        // With no picker the click does nothing and the dialog stays open.
        datePicker?.let {

            val chosenDate = LocalDate.of(
                it.year,
                it.month,
                it.day
            )

            // The callback runs before dismiss() clears the activity reference.
            dateCallback.invoke(chosenDate)
            dismiss()
        }
    }

    /**
     * Shows the DatePickerDialog
     */
    override fun show() {
        val selectedDate = selectedDate

        // Nothing is shown unless setSelectedDate was called first. Passing null there still
        // enables the dialog, using today.
        if (selectedDate != null) {

            val builder = createAlertDialogBuilder(activity)

            val datePicker = WheelDatePickerView(activity)

            val wrapper = createLayout(activity)

            // configure the params for proper layout creation
            val params = wrapper.createFrameLayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            val margin = wrapper.dpToPx(16)
            params.setMargins(margin, margin, margin, 0)

            wrapper.addView(datePicker, params)

            this.datePicker = datePicker

            datePicker.setDate(selectedDate)

            minDate?.let(datePicker::setMinDate)
            maxDate?.let(datePicker::setMaxDate)

            builder.setTitle(resolveTitle())
            builder.setView(wrapper)

            builder.setNegativeButton(R.string.action_cancel, null)
            builder.setPositiveButton(R.string.action_ok, null)

            dialog = builder.create()
            // Dialog buttons exist only once the dialog is shown, so the click handler is
            // installed here.
            dialog.setOnShowListener {
                dialog
                    .getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener(okListener)
            }
            dialog
                .show()
            // Called after show(), so the cancel and dismiss listeners are bound to the live
            // dialog.
            attachAlertDialog(dialog)
        }
    }

    /**
     * Set the date callback function where the date is pushed into after user chooses the date
     */
    fun setOnDateSelected(callback: ((LocalDate) -> Unit)): DatePickerDialogBuilder {
        this.dateCallback = callback
        return this
    }

    /**
     * Set the initial date for this [DatePickerDialogBuilder]
     */
    fun setSelectedDate(date: LocalDate?): DatePickerDialogBuilder {
        // A null date falls back to today.
        this.selectedDate = date ?: LocalDate.now()
        return this
    }

    /**
     * Set the maximum date that can be chosen
     */
    fun setMaxDate(date: LocalDate): DatePickerDialogBuilder {
        this.maxDate = date
        return this
    }

    /**
     * Set the minimum date that can be chosen
     */
    fun setMinDate(date: LocalDate): DatePickerDialogBuilder {
        this.minDate = date
        return this
    }
}
