/*
 * Combines three wheels for hour, minute and second into one horizontal time picker. Each wheel's
 * list starts at zero, so an item's position equals its value, and the hour, minute and second
 * properties read and write positions directly. A selection on any wheel goes through
 * onItemSelected, which builds a LocalTime from all three current positions and passes it to the
 * listener. Styling in init reaches all three wheels at once through the private setters.
 */
package kz.velreno.ui.widget.timepicker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import java.text.ParseException
import kz.velreno.R
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.widget.wheelpicker.WheelPicker
import org.threeten.bp.LocalTime

class TimePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), WheelPicker.OnItemSelectedListener {

    /**
     * This stays null until setOnTimeSelectedListener is called, and until then selections are not
     * reported.
     */
    private var listener: OnTimeSelectedListener? = null

    private val hourPicker: WheelPicker = WheelPicker(context).apply {
        // The ids 0, 1 and 2 tell onItemSelected which wheel fired; any id other than 0 or 1 is
        // treated as the second wheel.
        id = 0
        data = (0..23).toList()
        setOnItemSelectedListener(this@TimePickerView)
    }

    private val minutePicker: WheelPicker = WheelPicker(context).apply {
        id = 1
        // Minutes and seconds are shown as two-digit strings, so 5 appears as "05", while hours
        // are plain integers; values are always taken from positions, never from these labels.
        data = (0..59).map { if (it < 10) "0$it" else "$it" }
        setOnItemSelectedListener(this@TimePickerView)
    }

    private val secondPicker: WheelPicker = WheelPicker(context).apply {
        id = 2
        data = (0..59).map { if (it < 10) "0$it" else "$it" }
        setOnItemSelectedListener(this@TimePickerView)
    }

    interface OnTimeSelectedListener {

        fun onTimeSelected(picker: TimePickerView, time: LocalTime)

    }

    private fun setAtmospheric(atmospheric: Boolean) {
        hourPicker.isAtmospheric = atmospheric
        minutePicker.isAtmospheric = atmospheric
        secondPicker.isAtmospheric = atmospheric
    }

    private fun setCurved(curved: Boolean) {
        hourPicker.isCurved = curved
        minutePicker.isCurved = curved
        secondPicker.isCurved = curved
    }

    private fun setCyclic(cyclic: Boolean) {
        hourPicker.isCyclic = cyclic
        minutePicker.isCyclic = cyclic
        secondPicker.isCyclic = cyclic
    }

    private fun setIndicator(hasIndicator: Boolean) {
        hourPicker.setIndicator(hasIndicator)
        minutePicker.setIndicator(hasIndicator)
        secondPicker.setIndicator(hasIndicator)
    }

    private fun setIndicatorColor(color: Int) {
        hourPicker.setIndicatorColor(color)
        minutePicker.setIndicatorColor(color)
        secondPicker.setIndicatorColor(color)
    }

    private fun setSelectedItemTextColor(color: Int) {
        hourPicker.selectedItemTextColor = color
        minutePicker.selectedItemTextColor = color
        secondPicker.selectedItemTextColor = color
    }

    private fun setVisibleItemCount(count: Int) {
        hourPicker.visibleItemCount = count
        minutePicker.visibleItemCount = count
        secondPicker.visibleItemCount = count
    }

    override fun onItemSelected(picker: WheelPicker, data: Any, position: Int) {
        if (picker.id == 0) {
            // Writing the property moves the wheel to the position it reports, and then all three
            // getters feed LocalTime.of.
            hour = position
        } else if (picker.id == 1) {
            minute = position
        } else {
            second = position
        }
        val time = LocalTime.of(hour, minute, second)
        if (listener != null) {
            try {
                listener!!.onTimeSelected(this, time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
    }

    fun refreshSecond() {
        // This only hides the second wheel; its position still feeds the LocalTime reported on
        // each selection.
        secondPicker.hide()
    }

    var hour: Int
        get() = hourPicker.currentItemPosition
        set(hour) {
            hourPicker.selectedItemPosition = hour
        }

    var minute: Int
        get() = minutePicker.currentItemPosition
        set(minute) {
            minutePicker.selectedItemPosition = minute
        }

    fun setOnTimeSelectedListener(listener: OnTimeSelectedListener) {
        this.listener = listener
    }

    var second: Int
        get() = secondPicker.currentItemPosition
        set(second) {
            secondPicker.selectedItemPosition = second
        }

    fun setTime(time: LocalTime) {
        // Each value becomes a position directly, so 14:05:30 selects positions 14, 5 and 30.
        hour = time.getHour()
        minute = time.getMinute()
        second = time.getSecond()
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setSelectedItemTextColor(color(R.color.dark))
        setCyclic(true)
        setIndicatorColor(color(R.color.lightGray))
        setIndicator(true)
        setAtmospheric(true)
        addView(hourPicker, createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        addView(minutePicker, createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        addView(secondPicker, createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        hour = hourPicker.currentItemPosition
        minute = minutePicker.currentItemPosition
        second = secondPicker.currentItemPosition
    }
}
