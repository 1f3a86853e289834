/*
 * Joins a day, month and year wheel side by side into one date picker and reports each change as a
 * LocalDate. The three child wheels get ids 0 to 2, and all of them send their selections to this
 * view's onItemSelected. The year, month and day properties read and write the children directly.
 * Style setters pass one value to all three wheels. Style getters return a value only when the
 * three agree and throw otherwise. Calls that only suit a single wheel throw
 * UnsupportedOperationException. Order matters: year before month before day, since each step
 * rebuilds what the next depends on.
 */
package kz.velreno.ui.widget.datepicker

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import kz.velreno.R
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.widget.wheelpicker.WheelPicker
import org.threeten.bp.LocalDate

class WheelDatePickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), WheelPicker.OnItemSelectedListener {

    private val yearPicker: WheelYearPickerView
    private val monthPicker: WheelMonthPickerView
    private val dayPicker: DayWheelPicker
    /**
     * Stays null until setOnDateSelectedListener is called, and while it is null, selections are
     * not reported.
     */
    private var dateListener: OnDateSelectedListener? = null

    init {
        yearPicker = WheelYearPickerView(context).apply {
            // These ids are what onItemSelected switches on, so they must stay distinct and match
            // the cases there.
            id = 0
            setCyclic(false)
            setOnItemSelectedListener(this@WheelDatePickerView)
        }

        monthPicker = WheelMonthPickerView(context).apply {
            id = 1
            setCyclic(true)
            setOnItemSelectedListener(this@WheelDatePickerView)
            setMaximumWidthText(maxWidthMonthName)
        }

        dayPicker = DayWheelPicker(context).apply {
            id = 2
            setCyclic(true)
            setOnItemSelectedListener(this@WheelDatePickerView)
            setMaximumWidthText("00")
        }

        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        setSelectedItemTextColor(color(R.color.dark))
        setIndicatorColor(color(R.color.lightGray))
        setIndicator(true)
        setAtmospheric(true)

        // The wheels are added in day, month, year order, each with the same weight of 1.
        addView(dayPicker, createLinearLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1F))
        addView(monthPicker, createLinearLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1F))
        addView(yearPicker, createLinearLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1F))
    }

    override fun onItemSelected(picker: WheelPicker, data: Any, position: Int) {
        // picker ids: 0 - year, 1 - month, 2 - day
        when (picker.id) {
            // Assigning year runs the setter below, which pushes the year into all three wheels
            // and may clamp the month.
            0 -> year = data as Int
            1 -> month = monthPicker.currentMonth
        }
        day = dayPicker.currentDay

        // LocalDate.of rejects a day that does not exist in the month, so the day wheel's list
        // must already match the year and month here.
        val date = LocalDate.of(year, month, day)
        dateListener?.onDateSelected(this, date)
    }

    fun getCurrentDate(): LocalDate {
        return LocalDate.of(year, month, day)
    }

    /**
     * The getter reads the year wheel's selection. The setter also hands the year to the month and
     * day wheels so they rebuild their ranges against minDate and maxDate.
     */
    var year: Int
        get() = yearPicker.selectedYear
        set(value) {
            yearPicker.selectedYear = value
            monthPicker.year = value
            dayPicker.year = value

            // If the new year is minDate's year and the selected month is earlier than minDate's
            // month, the month is raised to it. With no minDate, the fallback 0 never matches.
            // Example: minDate 2020-05-10, month 3, year set to 2020 gives month 5.
            if (monthPicker.selectedMonth < (monthPicker.minDate?.monthValue ?: 0) && monthPicker.year == (monthPicker.minDate?.year ?: 0)) {
                month = monthPicker.minDate?.monthValue ?: 0
            }
            // This is the same clamp toward maxDate. Without maxDate, the fallback 12 means no
            // month from 1 to 12 is ever lowered.
            if (monthPicker.selectedMonth > (monthPicker.maxDate?.monthValue ?: 12) && monthPicker.year == (monthPicker.maxDate?.year
                    ?: 3000)
            ) {
                month = monthPicker.maxDate?.monthValue ?: 12
            }
        }

    fun getCurrentItemPosition(): Int {
        throw UnsupportedOperationException("This function is not supported for WheelDatePickerView")
    }

    /**
     * Like the other getters here, this returns the shared value only when all three wheels agree,
     * and throws otherwise.
     */
    fun getCurtainColor(): Int {
        if (yearPicker.curtainColor != monthPicker.curtainColor || monthPicker.curtainColor != dayPicker.curtainColor) {
            throw RuntimeException("This function is not supported for WheelDatePickerView")
        }

        return yearPicker.curtainColor
    }

    /**
     * Turns off wrap-around on the day and month wheels. It then passes the bound down: as the
     * year wheel's start year, and as minDate to the month and day wheels, whose setters rebuild
     * their lists.
     */
    fun setMinDate(date: LocalDate) {
        dayPicker.setCyclic(false)
        monthPicker.setCyclic(false)
        yearPicker.startYear = date.year
        monthPicker.minDate = date
        dayPicker.minDate = date
    }

    fun setAtmospheric(atmospheric: Boolean) {
        yearPicker.setAtmospheric(atmospheric)
        monthPicker.setAtmospheric(atmospheric)
        dayPicker.setAtmospheric(atmospheric)
    }

    fun setData(data: List<*>) {
        throw UnsupportedOperationException("This function is not supported for WheelDatePickerView")
    }

    fun setCurtain(hasCurtain: Boolean) {
        yearPicker.setCurtain(hasCurtain)
        monthPicker.setCurtain(hasCurtain)
        dayPicker.setCurtain(hasCurtain)
    }

    fun setMaximumWidthText(text: String) {
        throw UnsupportedOperationException("This function is not supported for WheelDatePickerView")
    }

    fun setOnWheelChangeListener(listener: WheelPicker.WheelChangeListener) {
        throw UnsupportedOperationException("This function is not supported for WheelDatePickerView")
    }

    /**
     * Year goes first because its setter may clamp the month. Month goes next because its setter
     * rebuilds the day list. Day goes last so its position is computed against the rebuilt list.
     */
    fun setDate(date: LocalDate) {
        year = date.year
        month = date.monthValue
        day = date.dayOfMonth
    }

    fun setSelectedItemPosition(position: Int) {
        throw UnsupportedOperationException("This function is not supported for WheelDatePickerView")
    }

    fun getData(): List<*> {
        throw UnsupportedOperationException("This function is not supported for WheelDatePickerView")
    }

    fun setCurtainColor(curtainColor: Int) {
        yearPicker.setCurtainColor(curtainColor)
        monthPicker.setCurtainColor(curtainColor)
        dayPicker.setCurtainColor(curtainColor)
    }

    fun setMaximumWidthTextPosition(position: Int) {
        throw UnsupportedOperationException("This function is not supported for WheelDatePickerView")
    }

    fun setIndicatorSize(size: Int) {
        yearPicker.setIndicatorSize(size)
        monthPicker.setIndicatorSize(size)
        dayPicker.setIndicatorSize(size)
    }

    /**
     * Mirrors setMinDate for the upper bound, setting the year wheel's end year instead of its
     * start year.
     */
    fun setMaxDate(date: LocalDate) {
        dayPicker.setCyclic(false)
        monthPicker.setCyclic(false)
        yearPicker.endYear = date.year
        monthPicker.maxDate = date
        dayPicker.maxDate = date
    }

    fun setCyclic(cyclic: Boolean) {
        throw UnsupportedOperationException("This function is not supported for WheelDatePickerView")
    }

    fun setSelectedItemTextColor(selectedItemTextColor: Int) {
        yearPicker.setSelectedItemTextColor(selectedItemTextColor)
        monthPicker.setSelectedItemTextColor(selectedItemTextColor)
        dayPicker.setSelectedItemTextColor(selectedItemTextColor)
    }

    fun getIndicatorSize(): Int {
        if (yearPicker.indicatorSize != monthPicker.indicatorSize || monthPicker.indicatorSize != dayPicker.indicatorSize) {
            throw RuntimeException("This function is not supported for WheelDatePickerView")
        }

        return yearPicker.indicatorSize
    }

    fun getItemSpace(): Int {
        if (yearPicker.itemSpace != monthPicker.itemSpace || monthPicker.itemSpace != dayPicker.itemSpace) {
            throw RuntimeException("This function is not supported for WheelDatePickerView")
        }

        return yearPicker.itemSpace
    }

    fun setItemSpace(space: Int) {
        yearPicker.setItemSpace(space)
        monthPicker.setItemSpace(space)
        dayPicker.setItemSpace(space)
    }

    fun setSameWidth(sameSize: Boolean) {
        throw UnsupportedOperationException("This function is not supported for WheelDatePickerView")
    }

    fun getVisibleItemCount(): Int {
        if (yearPicker.visibleItemCount != monthPicker.visibleItemCount || monthPicker.visibleItemCount != dayPicker.visibleItemCount) {
            // Unlike the other getters, this one throws ArithmeticException when the wheels
            // disagree.
            throw ArithmeticException("This function is not supported for WheelDatePickerView")
        }
        return yearPicker.visibleItemCount
    }

    fun setItemTextSize(textSize: Int) {
        yearPicker.setItemTextSize(textSize)
        monthPicker.setItemTextSize(textSize)
        dayPicker.setItemTextSize(textSize)
    }

    fun setOnItemSelectedListener(listener: WheelPicker.OnItemSelectedListener) {
        throw UnsupportedOperationException("This function is not supported for WheelDatePickerView")
    }

    fun setCurved(isCurved: Boolean) {
        yearPicker.setCurved(isCurved)
        monthPicker.setCurved(isCurved)
        dayPicker.setCurved(isCurved)
    }

    fun setItemAlign(align: Int) {
        throw UnsupportedOperationException("This function is not supported for WheelDatePickerView")
    }

    fun getTypeface(): Typeface? {
        if (yearPicker.typeface != monthPicker.typeface || monthPicker.typeface != dayPicker.typeface) {
            throw RuntimeException("This function is not supported for WheelDatePickerView")
        }
        return yearPicker.typeface
    }

    fun getItemTextSize(): Int {
        if (yearPicker.itemTextSize != monthPicker.itemTextSize || monthPicker.itemTextSize != dayPicker.itemTextSize) {
            throw RuntimeException("This function is not supported for WheelDatePickerView")
        }
        return yearPicker.itemTextSize
    }

    fun setVisibleItemCount(visibleCount: Int) {
        yearPicker.setVisibleItemCount(visibleCount)
        monthPicker.setVisibleItemCount(visibleCount)
        dayPicker.setVisibleItemCount(visibleCount)
    }

    fun setIndicatorColor(color: Int) {
        yearPicker.setIndicatorColor(color)
        monthPicker.setIndicatorColor(color)
        dayPicker.setIndicatorColor(color)
    }

    fun getItemAlign(): Int {
        throw UnsupportedOperationException("This function is not supported for WheelDatePickerView")
    }

    fun getMaximumWidthTextPosition(): Int {
        throw UnsupportedOperationException("This function is not supported for WheelDatePickerView")
    }

    fun setIndicator(hasIndicator: Boolean) {
        yearPicker.setIndicator(hasIndicator)
        monthPicker.setIndicator(hasIndicator)
        dayPicker.setIndicator(hasIndicator)
    }

    fun getMaximumWidthText(): String {
        throw UnsupportedOperationException("This function is not supported for WheelDatePickerView")
    }

    fun getSelectedItemTextColor(): Int {
        if (yearPicker.selectedItemTextColor != monthPicker.selectedItemTextColor || monthPicker.selectedItemTextColor != dayPicker.selectedItemTextColor) {
            throw RuntimeException("This function is not supported for WheelDatePickerView")
        }
        return yearPicker.selectedItemTextColor
    }

    fun getIndicatorColor(): Int {
        if (yearPicker.indicatorColor != monthPicker.indicatorColor || monthPicker.indicatorColor != dayPicker.indicatorColor) {
            throw RuntimeException("This function is not supported for WheelDatePickerView")
        }
        return yearPicker.indicatorColor
    }

    fun getSelectedItemPosition(): Int {
        throw UnsupportedOperationException("This function is not supported for WheelDatePickerView")
    }

    fun setTypeface(typeface: Typeface) {
        yearPicker.setTypeface(typeface)
        monthPicker.setTypeface(typeface)
        dayPicker.setTypeface(typeface)
    }

    fun getItemTextColor(): Int {
        if (yearPicker.itemTextColor != monthPicker.itemTextColor || monthPicker.itemTextColor != dayPicker.itemTextColor) {
            throw RuntimeException("This function is not supported for WheelDatePickerView")
        }
        return yearPicker.itemTextColor
    }

    fun setItemTextColor(textColor: Int) {
        yearPicker.setItemTextColor(textColor)
        monthPicker.setItemTextColor(textColor)
        dayPicker.setItemTextColor(textColor)
    }

    interface OnDateSelectedListener {

        fun onDateSelected(wheelPicker: WheelDatePickerView, date: LocalDate)
    }

    /**
     * This value is 1-based. DayWheelPicker.month also takes a 1-based value and stores it
     * zero-based.
     */
    var month: Int
        get() = monthPicker.selectedMonth
        set(value) {
            monthPicker.selectedMonth = value
            // Gives the day wheel the new month so it rebuilds its list with the right length and
            // bounds.
            dayPicker.month = value
        }

    var day: Int
        get() = dayPicker.selectedDay
        set(value) {
            // Only scrolls the day wheel; DayWheelPicker turns the day into a position by
            // subtracting its first listed day.
            dayPicker.selectedDay = value
        }

    /**
     * Runs after the first init block, when all three wheels exist. It syncs the properties with
     * the wheels' current positions in year, month, day order, so the day list fits the month
     * before the day is selected.
     */
    init {
        year = yearPicker.currentYear
        month = monthPicker.currentMonth
        day = dayPicker.currentDay
    }

    /**
     * Replaces any earlier listener; onItemSelected calls it after every wheel change.
     */
    fun setOnDateSelectedListener(listener: OnDateSelectedListener) {
        dateListener = listener
    }
}
