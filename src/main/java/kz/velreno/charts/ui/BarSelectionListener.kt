/*
 * Passes the x position of a tapped bar, truncated to an Int, to the reports view model as the
 * month to select. Clearing the selection does nothing.
 */
package kz.velreno.charts.ui

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kz.velreno.reports.ReportsViewModel

class BarSelectionListener(
    private val vm: ReportsViewModel
) : OnChartValueSelectedListener {
    override fun onNothingSelected() {}

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        h?.let {
            vm.selectMonth(h.x.toInt())
        }
    }
}
