/*
 * Turns an x-axis value into a label by truncating it and reading the list one-based. So 3.0 gives
 * the third label, and any out-of-range value gives an empty string.
 */
package kz.velreno.charts.ui

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

internal class AxisLabelFormatter(
    private val values: List<String>
) : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?) = values.getOrElse(value.toInt() - 1) { "" }
}
