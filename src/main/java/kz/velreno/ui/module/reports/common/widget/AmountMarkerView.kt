/*
 * Chart marker that shows the highlighted entry's amount in one label. A MoneyBarEntry uses its
 * value's own format, and any other entry shows its y rounded to a whole number, so 12.6 shows as
 * "13".
 */
package kz.velreno.ui.module.reports.common.widget

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import kz.velreno.R
import kz.velreno.reports.MoneyBarEntry

class AmountMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    private val amountLabel: TextView = findViewById(R.id.tv_marker_amount)!!

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // A null entry leaves the previous text in place.
        e?.let {
            amountLabel.text = if (e is MoneyBarEntry) {
                e.value.format()
            } else {
                "%.0f".format(it.y)
            }
        }
    }
}
