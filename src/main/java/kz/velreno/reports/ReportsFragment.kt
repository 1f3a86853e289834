/*
 * Screen that gets its stats chart presenter from the main injector and registers itself as that
 * presenter's controller before handing it back; it also highlights or clears pie chart slices for
 * a category.
 */
package kz.velreno.reports

import kz.velreno.R
import kz.velreno.binding.RatingChartBinding
import kz.velreno.charts.model.CategoryItem
import kz.velreno.ui.module.main.MainActivityScopedScreen

class ReportsFragment : MainActivityScopedScreen<RatingChartBinding, StatsChartViewModel>() {

    override fun instantiatePresenter(): StatsChartViewModel {
        return mainInjector.getStatsChartFeature().apply {
            controller = this@ReportsFragment
        }
    }

    override val layoutId = R.layout.view_reports

    fun showHighlight(item: CategoryItem) {
        binding?.apply {
            // An unselected item highlights the slice at its value and spent amount in data set 0.
            // A selected one clears every highlight.
            if (!item.selectedObservable.get()) {
                pieChart.highlightValue(item.valueObservable.get().toFloat(), item.spent.toFloat(), 0)
            } else {
                pieChart.highlightValue(null, true)
            }
        }
    }

}
