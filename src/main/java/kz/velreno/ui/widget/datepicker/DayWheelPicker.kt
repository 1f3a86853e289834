/*
 * Shows a wheel of day numbers for one month, trimmed to minDate or maxDate when that month is the
 * bound's month. Setting year, month or a bound rebuilds the list in updateDays and hands it to
 * the base wheel. Setting selectedDay or a bound scrolls the wheel in applySelection. Day lists
 * are cached in a map that all instances share.
 */
package kz.velreno.ui.widget.datepicker

import android.content.Context
import android.util.AttributeSet
import kz.velreno.ui.widget.wheelpicker.WheelPicker
import org.threeten.bp.LocalDate
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

class DayWheelPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WheelPicker(context, attrs) {

    var year = 0
        set(value) {
            field = value
            updateDays()
        }

    // set as 1-based, stored zero-based as Calendar expects
    var month = 0
        set(value) {
            // Example: 3 for March is stored as 2, and updateDays compares month + 1 against the
            // bounds' 1-based monthValue.
            field = value - 1
            updateDays()
        }

    var selectedDay = 0
        set(value) {
            field = value
            applySelection()
        }
    var maxDate: LocalDate? = null
        set(value) {
            field = value
            updateDays()
            applySelection()
        }
    var minDate: LocalDate? = null
        set(value) {
            field = value
            updateDays()
            applySelection()
        }

    private val calendar: Calendar
    private var firstDay = 0
    private var lastDay = 0

    init {
        calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH) + 1
        updateDays()
    }

    private fun updateDays() {
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        // The day is reset to 1 before the maximum is read, so a day left over from a longer month
        // cannot roll the date into the next month.
        calendar[Calendar.DAY_OF_MONTH] = 1

        firstDay = 1
        lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        if (minDate != null && year == minDate!!.year && month + 1 == minDate!!.monthValue) {
            firstDay = minDate!!.dayOfMonth
        }

        if (maxDate != null && year == maxDate!!.year && month + 1 == maxDate!!.monthValue) {
            lastDay = maxDate!!.dayOfMonth
        }

        // keyed by both bounds, since ranges of equal length may start on different days
        val cacheKey = firstDay * 100 + lastDay
        // Example: a month with minDate on the 15th and 31 days gives key 1531 and the list
        // 15..31.
        var days = dayListCache[cacheKey]
        if (days == null) {
            days = ArrayList()
            for (i in firstDay..lastDay) {
                days.add(i)
            }
            dayListCache[cacheKey] = days
        }

        super.setData(days)
    }

    private fun applySelection() {
        // Example: with the list starting at 15, selecting day 20 scrolls to position 5.
        setSelectedItemPosition(selectedDay - firstDay)
    }

    /**
     * Parses the label at the wheel's current position, so it reflects scrolling, not only
     * selectedDay.
     */
    val currentDay: Int
        get() = data[currentItemPosition].toString().toInt()

    override fun setData(data: List<*>) {
        throw UnsupportedOperationException("This function is not supported for WheelDayPickerView")
    }

    companion object {

        private val dayListCache = HashMap<Int, List<Int>>()
    }
}
