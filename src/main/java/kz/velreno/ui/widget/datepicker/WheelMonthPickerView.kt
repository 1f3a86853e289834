/*
 * Shows month names on a wheel, limited to the months of the set year that lie between minDate and
 * maxDate. Changing year, minDate or maxDate rebuilds the list in updateMonthList and then maps
 * selectedMonth to a wheel position, so the list must be rebuilt before the position is computed.
 * firstMonth links the two directions: month = position + firstMonth. The twelve names are loaded
 * in init before any list is built, because updateMonthList indexes into them.
 */
package kz.velreno.ui.widget.datepicker

import android.content.Context
import android.util.AttributeSet
import kz.velreno.R
import kz.velreno.ui.base.util.string
import kz.velreno.ui.widget.wheelpicker.WheelPicker
import org.threeten.bp.LocalDate

class WheelMonthPickerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : WheelPicker(context, attrs) {

    /**
     * These bounds are 1-based, and firstMonth is also the month number at wheel position 0.
     */
    private var firstMonth = 1
    private var lastMonth = 12

    /**
     * Максимальная доступная для выбора дата
     */
    var maxDate: LocalDate? = null
        set(value) {
            field = value
            updateMonthList()
            updateSelectedPosition()
        }

    /**
     * Минимальная доступная для выбора дата
     */
    var minDate: LocalDate? = null
        set(value) {
            field = value
            updateMonthList()
            updateSelectedPosition()
        }

    /**
     * Установленный год
     */
    var year: Int = 0
        set(value) {
            field = value
            updateMonthList()
            // Position is refreshed on every year change, since firstMonth may shift with either bound.
            updateSelectedPosition()
        }

    /**
     * Установленный месяц
     */
    var selectedMonth: Int = 0
        set(value) {
            field = value
            updateSelectedPosition()
        }

    /**
     * Текущий месяц
     */
    val currentMonth: Int
        get() {
            // This is the inverse of updateSelectedPosition: position 2 with firstMonth 3 reads
            // back as month 5.
            return currentItemPosition + firstMonth
        }

    /**
     * самое длинное название месяца
     */
    var maxWidthMonthName = ""

    private val monthNames = ArrayList<String>()

    private fun loadLongestMonthName() {
        monthNames.clear()
        monthNames.add(string(R.string.month_standalone_01).capitalize())
        monthNames.add(string(R.string.month_standalone_02).capitalize())
        monthNames.add(string(R.string.month_standalone_03).capitalize())
        monthNames.add(string(R.string.month_standalone_04).capitalize())
        monthNames.add(string(R.string.month_standalone_05).capitalize())
        monthNames.add(string(R.string.month_standalone_06).capitalize())
        monthNames.add(string(R.string.month_standalone_07).capitalize())
        monthNames.add(string(R.string.month_standalone_08).capitalize())
        monthNames.add(string(R.string.month_standalone_09).capitalize())
        monthNames.add(string(R.string.month_standalone_10).capitalize())
        monthNames.add(string(R.string.month_standalone_11).capitalize())
        monthNames.add(string(R.string.month_standalone_12).capitalize())
        maxWidthMonthName = monthNames.maxByOrNull {
            it.length
        } ?: ""
    }

    private fun updateMonthList() {
        firstMonth = 1
        lastMonth = 12
        // A bound only trims the list when its year equals the shown year: minDate in March of
        // that year gives firstMonth 3, while any other year keeps 1..12.
        if (minDate != null && year == minDate!!.getYear()) {
            firstMonth = minDate!!.getMonthValue()
        }
        if (maxDate != null && year == maxDate!!.getYear()) {
            lastMonth = maxDate!!.getMonthValue()
        }
        // Month m sits at index m - 1 in monthNames, so bounds 3..5 show the third to fifth names.
        val data = (firstMonth..lastMonth).map { monthNames[it - 1] }
        super.setData(data)
    }

    private fun updateSelectedPosition() {
        // A month past the range snaps to the last item: with firstMonth 3 and lastMonth 5,
        // selectedMonth 8 gives position 2 and selectedMonth 4 gives 1.
        val position = if (selectedMonth > lastMonth) {
            lastMonth - firstMonth
        } else {
            selectedMonth - firstMonth
        }
        selectedItemPosition = position
    }

    override fun setData(data: List<*>) {
        // Outside data is rejected so the list stays in step with firstMonth..lastMonth; code in
        // this class goes through super.setData instead.
        throw UnsupportedOperationException("This function is not supported for WheelMonthPickerView")
    }

    init {
        loadLongestMonthName()
        super.setData(monthNames)
    }
}
