/*
 * Loads organization statistics through the request executor and spreads them into observable
 * fields and lists for data binding. Each period (today, previous day, week, last month and the
 * selected month) gets a summary and category entries, and the months also get a bar chart. The
 * result handler in createStatsRequest rewrites all of this state, and loadStats reruns it with
 * refreshState as the loading flag. selectMonth later swaps only the month summary and entries,
 * reading them from the cached stats. The toggle methods flip a period's expanded flag only when
 * that period has operations.
 */
package kz.velreno.reports

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import androidx.databinding.ObservableFloat
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import kz.velreno.R
import kz.velreno.api.result.CallConfig
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.StatsRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.stats.OrganizationStatSection
import kz.velreno.data.entity.stats.OrganizationStatTotal
import kz.velreno.data.entity.stats.OrganizationStats
import kz.velreno.base.InitializableViewModel
import kz.velreno.datetime.DateFormatter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.charts.ui.BarSelectionListener
import kz.velreno.charts.model.CategoryEntry
import kz.velreno.charts.model.PeriodStatSummary
import kz.velreno.platform.time.Chronometer

class ReportsViewModel(
    private val api: RequestExecutor,
    private val chronometer: Chronometer,
    private val dateFormatter: DateFormatter,
    private val res: StringProvider,
    private val statsInteractor: StatsRepository
) : InitializableViewModel<BaseView>() {

    /**
     * Last loaded response, kept so selectMonth can read any month again. It is null until the
     * first result arrives.
     */
    var stats: OrganizationStats? = null

    val refreshState = SelectionCounter()
    val todayTotal = ObservableField<PeriodStatSummary>()
    val prevDayTotal = ObservableField<PeriodStatSummary>()
    val weekTotal = ObservableField<PeriodStatSummary>()
    val lastMonthTotal = ObservableField<PeriodStatSummary>()
    val monthTotal = ObservableField<PeriodStatSummary>()

    val todayStats: ObservableList<CategoryEntry> = ObservableArrayList()
    val prevDayStats: ObservableList<CategoryEntry> = ObservableArrayList()
    val weekStats: ObservableList<CategoryEntry> = ObservableArrayList()
    val lastMonthStats: ObservableList<CategoryEntry> = ObservableArrayList()
    val monthStats: ObservableList<CategoryEntry> = ObservableArrayList()

    override fun createRequest() = createStatsRequest()

    /**
     * The result handler clears every period list before refilling, so repeated loads do not
     * duplicate entries. The month shown at first is the last element of month. An empty month
     * list makes lastIndex -1, and indexing with it throws.
     */
    private fun createStatsRequest(): CallConfig<OrganizationStats> {
        return CallConfig(
            source = statsInteractor.fetchOrganizationStats(),
            onResult = {
                todayStats.clear()
                prevDayStats.clear()
                weekStats.clear()
                lastMonthStats.clear()
                monthStats.clear()

                stats = it

                todayTotal.set(newTotalItem(it.today.total, "TYPE_DAY"))
                prevDayTotal.set(newTotalItem(it.prevday.total, "TYPE_DAY"))
                weekTotal.set(newTotalItem(it.week.total, "TYPE_WEEK"))
                lastMonthTotal.set(newTotalItem(it.lastMonth.total, "TYPE_LAST_MONTH"))
                monthTotal.set(newTotalItem(it.month[it.month.lastIndex].total, "TYPE_MONTH"))

                addStatItemsFromSection(todayStats, it.today)
                addStatItemsFromSection(prevDayStats, it.prevday)
                addStatItemsFromSection(weekStats, it.week)
                addStatItemsFromSection(lastMonthStats, it.lastMonth)
                addStatItemsFromSection(monthStats, it.month[it.month.lastIndex])

                updateBarChart(it.month)

                chartVisible.set(it.month.all { it.total.operationsCount == 0 })
            }
        )
    }

    /**
     * Expanded flags per period, flipped only by the toggle methods below; a reload never resets
     * them.
     */
    val todayVisible = ObservableBoolean()
    val prevDayVisible = ObservableBoolean()
    val weekVisible = ObservableBoolean()
    val lastMonthVisible = ObservableBoolean()
    val monthVisible = ObservableBoolean()

    /**
     * Largest monthly operations sum, truncated to Int by updateBarChart.
     */
    val maxValue = ObservableInt()
    val barData = ObservableField<BarData>()
    val chartVisible = ObservableBoolean()
    val adapter = BarSelectionListener(this)
    /**
     * Short month names in bar order, rebuilt on each chart update; index i labels the bar at x =
     * i + 1.
     */
    val monthLabels: MutableList<String> = ArrayList()
    /**
     * Current calendar month number as a float, taken from the chronometer on each chart update;
     * in March it is 3.0, the x of the third bar.
     */
    val chartLabel = ObservableFloat()

    /**
     * Builds one bar per month section, with its operations sum as the height, then publishes the
     * data or null.
     */
    private fun updateBarChart(months: List<OrganizationStatSection>) {
        // An empty list leaves the previous barData, labels and maxValue untouched, and it also
        // keeps the !! on maxByOrNull below from failing.
        if (months.isEmpty()) return

        val dataSet = ArrayList<MoneyBarEntry>()
        monthLabels.clear()
        months.indices.forEach {
            val sum = months[it].total.operationsSum
            // x starts at 1, so months[0] sits at x 1.0 and months[11] at x 12.0. The sum is
            // passed both as is and as the float height.
            dataSet.add(MoneyBarEntry(sum, (it + 1).toFloat(), sum.toFloat()))
            // a section without a month stops the chart update
            monthLabels.add(res.getShortMonthName(months[it].month ?: return))
        }

        chartLabel.set(chronometer.now().monthValue.toFloat())

        // Not null because months is non-empty here; on a tie, the first month with the largest
        // sum wins.
        val valueMax = months.maxByOrNull { it.total.operationsSum }!!
        maxValue.set(valueMax.total.operationsSum.toInt())

        // Sorted ascending by x; entries are already built with rising x, so the order stays as
        // built.
        val set = BarDataSet(dataSet.sortedWith(BarEntryXComparator()), "")
        set.setDrawValues(false)
        set.highLightColor = res.getColor(R.color.chartHighlight)

        val data = BarData(set)
        // Bar width is in x units, so each bar fills 0.19 of the 1.0 step between months.
        data.barWidth = 0.19f

        if (dataSet.isNotEmpty()) {
            barData.set(data)
        } else {
            barData.set(null)
        }

        // Overrides the choice above: when no month has any operations, the chart gets null even
        // though bars were built.
        if (months.none { it.total.operationsCount > 0 }) {
            barData.set(null)
        }

    }

    /**
     * Wraps a period total with its type key and the formatter and string provider the summary
     * needs.
     */
    private fun newTotalItem(total: OrganizationStatTotal, type: String): PeriodStatSummary {
        return PeriodStatSummary(total, type, dateFormatter, res)
    }

    /**
     * Appends one CategoryEntry per stat, in section order. It never clears result, so callers
     * clear it first.
     */
    private fun addStatItemsFromSection(
        result: kotlin.collections.MutableList<CategoryEntry>,
        it: OrganizationStatSection
    ) {
        it.stats.forEach {
            result.add(CategoryEntry(it.name, it.operationsCount, it.operationsSum))
        }
    }

    /**
     * Reloads stats each time the view model pauses, after the base class's pause handling.
     */
    override fun onPause() {
        super.onPause()
        loadStats()
    }

    /**
     * month is 1-based, matching the bar x values, so month 3 reads stats.month[2]. It throws if
     * nothing is loaded yet or month is outside 1 to size. The chart and other periods are left
     * unchanged.
     */
    fun selectMonth(month: Int) {
        monthTotal.set(newTotalItem(stats!!.month[month - 1].total, "TYPE_MONTH"))
        monthStats.clear()
        addStatItemsFromSection(monthStats, stats!!.month[month - 1])
    }

    /**
     * Runs the same request again with refreshState as its loading variable, and adds the returned
     * disposable to the view's disposables.
     */
    fun loadStats() {
        getViewDisposables().add(
            api.executeConfig(
                createStatsRequest().copy(
                    loadingVariable = refreshState
                )
            )
        )
    }

    /**
     * Each toggle ignores a period whose summary is missing or whose count is zero or less, so an
     * empty period cannot be expanded.
     */
    fun toggleLastMonthVisibility() {
        if ((lastMonthTotal.get()?.count ?: 0) > 0) {
            lastMonthVisible.set(!lastMonthVisible.get())
        }
    }

    fun togglePrevDayVisibility() {
        if ((prevDayTotal.get()?.count ?: 0) > 0) {
            prevDayVisible.set(!prevDayVisible.get())
        }
    }

    fun toggleMonthVisibility() {
        if ((monthTotal.get()?.count ?: 0) > 0) {
            monthVisible.set(!monthVisible.get())
        }
    }

    fun toggleTodayVisibility() {
        if ((todayTotal.get()?.count ?: 0) > 0) {
            todayVisible.set(!todayVisible.get())
        }
    }

    fun toggleWeekVisibility() {
        if ((weekTotal.get()?.count ?: 0) > 0) {
            weekVisible.set(!weekVisible.get())
        }
    }

}
