/*
 * Turns fetched spending stats into observable chart state for a reports screen: a bar chart by
 * month, a pie chart and category list for the chosen week, month or year, and a cashback caption.
 * A loaded Stats object flows through refreshPeriods, which caches it, fills the bar data, builds
 * the pie for the current period, updates the caption and then picks the first period that has
 * category data. Changing periodSelection, from the view or from code, goes through the debouncer
 * into changePeriod, which rebuilds the pie and caption from the cached stats. Until stats load,
 * the period views get empty pie data and no caption.
 */
package kz.velreno.reports

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import kz.velreno.R
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.util.DebouncedAction
import kz.velreno.api.result.CallConfig
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.StatsRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.stats.CategoryStat
import kz.velreno.data.entity.stats.MonthStat
import kz.velreno.data.entity.stats.Stats
import kz.velreno.navigation.BaseView
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.InitializableViewModel
import kz.velreno.charts.ui.PieSelectionListener
import kz.velreno.charts.model.CategoryItem
import kz.velreno.text.format.PriceFormatter
import kz.velreno.text.format.StyledText

class StatsChartViewModel(
	private val api: RequestExecutor,
	private val res: StringProvider,
	private val statsInteractor: StatsRepository,
	private val stringMaker: PriceFormatter
) : InitializableViewModel<BaseView>() {

	/**
	 * Cached result of the last load, read again on every period switch; null until the first load
	 * succeeds.
	 */
	private var stats: Stats? = null
	lateinit var controller: ReportsFragment

	val periodSelection = ObservableInt(R.id.week)
	val pieData = ObservableField<PieData>()
	val centerText = ObservableField<CharSequence>()
	val categoryItems: ObservableList<CategoryItem> = ObservableArrayList()
	// true when no month has any spending
	val hasSpending = ObservableBoolean(false)
	val noCategories = ObservableBoolean()

	val loading = ObservableBoolean(false)

	/**
	 * Coalesces rapid period changes so the pie is rebuilt once with the last submitted id.
	 */
	private val debouncer = DebouncedAction<Int>(400) { changePeriod(it) }
	val maxSpent = ObservableInt()
	val itemsRequest = SelectionCounter()

	val barData = ObservableField<BarData>()

	val categoryAdapter = PieSelectionListener(categoryItems, this)
	val monthNames: MutableList<String> = ArrayList()

	init {
		// ObservableInt only notifies when the value actually changes, so setting the same period
		// again does not resubmit.
		periodSelection.onPropertyChanged {
			debouncer.submit(periodSelection.get())
		}
	}

	/**
	 * Gives null unless the amount is positive; otherwise joins the label with the amount plus "
	 * тг" at text size 40 in bold.
	 */
	private fun formatCashbackText(cash: Money?): CharSequence? {
		if (cash != null && cash > 0) {
			return stringMaker.join(res.getString(R.string.label_money_saved),
					StyledText(cash.format() + " тг")
							.apply {
								setTextSize(40)
								bold()
							}
			)
		}
		return null
	}

	private fun createStatsLoader(): CallConfig<Stats> {
		return CallConfig(
				source = statsInteractor.fetchStats(),
				onResult = { stats ->
					refreshPeriods(stats)
				}
		)
	}

	/**
	 * The pie is built for the current selection first; if selectPeriodWithData then moves the
	 * selection, the debounced listener rebuilds it for the new period.
	 */
	private fun refreshPeriods(stats: Stats) {
		this.stats = stats
		buildBarChart(stats.monthStatList)
		updatePieChart(stats)
		updateCashback()
		hasSpending.set(
				stats.monthStatList.all {
					it.spent == Money.ZERO
				}
		)
		selectPeriodWithData(stats)
	}

	/**
	 * Prefers week, then month, then year; if all three lists are empty the selection is left as
	 * it was.
	 */
	private fun selectPeriodWithData(stats: Stats) {
		when {
			stats.categoryStatWeek.isNotEmpty() -> periodSelection.set(R.id.week)
			stats.categoryStatMonth.isNotEmpty() -> periodSelection.set(R.id.month)
			stats.categoryStatYear.isNotEmpty() -> periodSelection.set(R.id.year)
		}
	}

	/**
	 * Month i is placed at x = i + 1, so three months sit at 1, 2 and 3. Each label is the short
	 * name when a month value exists, otherwise the monthName text.
	 */
	private fun buildBarChart(list: List<MonthStat>) {
		val entries = ArrayList<BarEntry>()
		val max = list.maxByOrNull { it.spent }?.spent?.toInt()

		val size = list.size
		monthNames.clear()
		for (i in 0 until size) {
			entries.add(MoneyBarEntry(list[i].spent, (i + 1).toFloat(), list[i].spent.toFloat()))
			list[i].month?.let {
				monthNames.add(res.getShortMonthName(it))
			} ?: monthNames.add(list[i].monthName)
		}

		// maxSpent keeps its old value when the list is empty.
		max?.let {
			maxSpent.set(it)
		}

		val dataSet = BarDataSet(entries, "")
		dataSet.setDrawValues(false)
		dataSet.setHighLightColor(res.getColor(R.color.chartHighlight))

		val data = BarData(dataSet)
		data.setBarWidth(0.19f)

		if (entries.isNotEmpty()) {
			barData.set(data)
		} else {
			barData.set(null)
		}

		// Clears the chart when no month has positive spending, even though entries were built.
		if (list.none { it.spent > Money.ZERO })
			barData.set(null)
	}

	private fun updatePieChart(stats: Stats?) {
		// The item list is cleared before collecting, so it only ever holds the selected period's
		// categories.
		loading.set(true)
		loading.notifyChange()
		categoryItems.clear()

		val entries = ArrayList<PieEntry>()

		if (stats != null) {
			when (periodSelection.get()) {
				R.id.week -> collectCategories(stats.categoryStatWeek, entries)
				R.id.month -> collectCategories(stats.categoryStatMonth, entries)
				R.id.year -> collectCategories(stats.categoryStatYear, entries)
			}
		}

		applyPieData(entries)
	}

	/**
	 * Ids other than week, month or year leave the pie untouched but still refresh the caption.
	 */
	private fun changePeriod(id: Int) {
		when (id) {
			R.id.week -> {
				periodSelection.set(R.id.week)
				updatePieChart(stats)
			}
			R.id.month -> {
				periodSelection.set(R.id.month)
				updatePieChart(stats)
			}
			R.id.year -> {
				periodSelection.set(R.id.year)
				updatePieChart(stats)
			}
		}
		updateCashback()
	}

	/**
	 * Items and slices are both sorted largest-first, and each item records its position in that
	 * order.
	 */
	private fun applyPieData(entries: ArrayList<PieEntry>) {
		if (categoryItems.size > 1)
			categoryItems.sortWith(CategoryValueComparator())

		categoryItems.forEach { it.valueObservable.set(categoryItems.indexOf(it)) }

		if (entries.size > 1)
			entries.sortWith(PieEntryValueComparator())

		if (entries.isNotEmpty()) {
			val dataSet = PieDataSet(entries, "categories")
			dataSet.sliceSpace = 3f
			dataSet.valueLinePart1Length = 1f
			dataSet.selectionShift = 5f
			dataSet.setDrawValues(false)
			// add a lot of colors
			val colors = listOf(
					res.getColor(R.color.chart1),
					res.getColor(R.color.chart5),
					res.getColor(R.color.chart8),
					res.getColor(R.color.chart12),
					res.getColor(R.color.chart16),

					res.getColor(R.color.chart2),
					res.getColor(R.color.chart6),
					res.getColor(R.color.chart10),
					res.getColor(R.color.chart14),
					res.getColor(R.color.chart18),

					res.getColor(R.color.chart3),
					res.getColor(R.color.chart7),
					res.getColor(R.color.chart11),
					res.getColor(R.color.chart15),

					res.getColor(R.color.chart4),
					res.getColor(R.color.chart9),
					res.getColor(R.color.chart13),
					res.getColor(R.color.chart17)
			)
			dataSet.colors = colors

			// Colors cycle through the 18 entries: the item at index 18 reuses the first color.
			for (i in 0 until categoryItems.size) {
				categoryItems[i].labelObservable.set(dataSet.colors[i % dataSet.colors.size])
			}

			pieData.set(PieData(dataSet));

		} else {
			pieData.set(null)
		}
	}

	/**
	 * Only categories with positive spending become slices and items; noCategories reflects only
	 * whether the raw list is empty.
	 */
	private fun collectCategories(list: List<CategoryStat>, entries: ArrayList<PieEntry>) {
		list.forEach { item ->
			if (item.spent > 0) {
				entries.add(PieEntry(item.spent.toFloat(), item.categoryName))
				categoryItems.add(CategoryItem(item.categoryName, item.spent, item.cashback))
			}
		}
		if (list.isEmpty()) {
			noCategories.set(true)
		} else {
			noCategories.set(false)
		}
	}

	override fun createRequest(): CallConfig<Stats> {
		return createStatsLoader()
	}

	/**
	 * Arguments are swapped in the comparison, giving descending order by spent; the pie
	 * comparator below does the same on slice values.
	 */
	class CategoryValueComparator : Comparator<CategoryItem> {
		override fun compare(lhs: CategoryItem, rhs: CategoryItem): Int {
			return rhs.spent.compareTo(lhs.spent)
		}
	}

	class PieEntryValueComparator : Comparator<PieEntry> {
		override fun compare(lhs: PieEntry, rhs: PieEntry): Int = rhs.value.compareTo(lhs.value)
	}

	fun onCategoryClick(item: CategoryItem) {
		controller.showHighlight(item)
	}

	fun reload() {
		// Same loader as the initial request, but progress is reported through itemsRequest and
		// the call is tied to the view's disposables.
		getViewDisposables().add(api.executeConfig(createStatsLoader().copy(loadingVariable = itemsRequest)))
	}

	fun setCenterText(money: Money?) {
		centerText.set(
			formatCashbackText(money)
		)
	}

	/**
	 * Any id other than week or month falls back to yearly cashback.
	 */
	fun updateCashback() {
		setCenterText(
			when (periodSelection.get()) {
				R.id.week -> stats?.weekCashback
				R.id.month -> stats?.monthCashback
				else -> stats?.yearCashback
			}
		)
	}
}
