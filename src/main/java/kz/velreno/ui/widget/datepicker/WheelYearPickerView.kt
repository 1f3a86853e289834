/*
 * Shows every year from startYear to endYear inclusive on a wheel, with position = year -
 * startYear; the defaults give 1900..3000.
 */
package kz.velreno.ui.widget.datepicker

import android.content.Context
import android.util.AttributeSet
import kz.velreno.ui.widget.wheelpicker.WheelPicker

class WheelYearPickerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : WheelPicker(context, attrs) {

    /**
     * начальный год списка
     */
    var startYear: Int = 1900
        set(value) {
            field = value
            // The shown year is captured before the list is rebuilt so it stays selected after the
            // shift: at position 120 of a list starting at 1900 that is 2020, which becomes
            // position 20 once startYear is 2000.
            selectedYear = currentYear
            updateYearList()
            updateSelectedPosition()
        }

    /**
     * конечный год списка
     */
    var endYear: Int = 3000
        set(value) {
            field = value
            // Only the list is rebuilt here; the position is not recomputed.
            updateYearList()
        }

    /**
     * Выбранный год
     */
    var selectedYear: Int = 0
        set(value) {
            field = value
            updateSelectedPosition()
        }

    /**
     * текущий год
     */
    val currentYear: Int
        get() {
            val data = data
            val currentItemPosition = currentItemPosition
            // This reads the value of the shown item rather than adding startYear to the position.
            return data[currentItemPosition].toString().toInt()
        }

    private fun updateSelectedPosition() {
        selectedItemPosition = selectedYear - startYear
    }

    private fun updateYearList() {
        val data = (startYear..endYear).toList()
        super.setData(data)
    }

    override fun setData(data: List<*>) {
        throw UnsupportedOperationException("This function is not supported for WheelYearPickerView")
    }

    init {
        updateYearList()
    }
}
