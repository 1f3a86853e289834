/*
 * Keeps pie slice selection in step with the category list. A highlighted slice selects the
 * matching items and shows their cashback in the center. Clearing the selection deselects all
 * items and reloads the view model.
 */
package kz.velreno.charts.ui

import androidx.databinding.ObservableList
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kz.velreno.reports.StatsChartViewModel
import kz.velreno.charts.model.CategoryItem

class PieSelectionListener(
    private val items: ObservableList<CategoryItem>,
    private val vm: StatsChartViewModel
) : OnChartValueSelectedListener {
    override fun onNothingSelected() {
        items.forEach { it.deselect() }
        vm.reload()
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        items.forEach {
            // an item matches the highlighted slice by its value and its spent amount
            val isEqual = h != null && it.valueObservable.get().toFloat() == h.x && it.spent.toFloat() == h.y
            // Every matching item is selected, so when several match, the last one sets the center
            // text. A null highlight deselects all items.
            if (isEqual) {
                it.select()
                vm.setCenterText(it.cashback)
            } else {
                it.deselect()
            }
        }
    }
}
