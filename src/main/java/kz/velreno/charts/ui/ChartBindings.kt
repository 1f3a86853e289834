/*
 * Data binding adapters that set up pie and bar charts from layout attributes. Pie and bar charts
 * share the onSelect and emptyText attribute names, and binding picks the adapter by the chart and
 * argument types. The pie and bar data adapters restyle the chart, start a 600 ms animation and
 * then hand over the data, so the whole setup runs again on every data change.
 */
@file:JvmName("ChartBindings")

package kz.velreno.charts.ui

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import androidx.databinding.BindingAdapter
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.PieData
import kz.velreno.R
import kz.velreno.ui.module.reports.common.widget.AmountMarkerView
import kz.velreno.ui.module.reports.common.widget.RoundedBarChartRenderer
import kz.velreno.ui.widget.custombarchart.CustomBarChart

@BindingAdapter("center")
fun setCenter(pieChart: PieChart, center: CharSequence?) {
    // Sets the size before the text, then redraws at once so a changed center text shows without
    // waiting for new data.
    pieChart.setCenterTextSize(16f)
    pieChart.setCenterText(center)
    pieChart.invalidate()
}

@BindingAdapter("items")
fun setupPieChart(pieChart: PieChart, data: PieData?) {
    pieChart.setUsePercentValues(false)
    pieChart.description.isEnabled = false
    pieChart.setExtraOffsets(5f, 10f, 5f, 5f)

    pieChart.dragDecelerationFrictionCoef = 0.94f

    pieChart.isDrawHoleEnabled = true
    pieChart.setHoleColor(Color.WHITE)

    // The hole radius is a percentage of the pie radius, which leaves a thin ring for the slices.
    pieChart.holeRadius = 80f
    pieChart.transparentCircleRadius = 61f

    pieChart.isRotationEnabled = false

    pieChart.setDrawEntryLabels(false)
    pieChart.legend.isEnabled = false

    pieChart.animateY(600, Easing.EasingOption.EaseOutCubic)

    // The data is assigned after the animation starts. A null value leaves the chart empty, so the
    // emptyText message shows.
    pieChart.data = data
    pieChart.invalidate()
}

@BindingAdapter("onSelect")
fun initPieSelectionChanged(pieChart: PieChart, pieListener: PieSelectionListener) {
    pieChart.setOnChartValueSelectedListener(pieListener)
}

@BindingAdapter("emptyText")
fun setEmptyText(pieChart: PieChart, text: String?) {
    pieChart.setNoDataText(text)
}

@BindingAdapter("data")
fun setupChart(barChart: BarChart, data: BarData?) {
    // A new rounded renderer replaces the chart's renderer on each bind. Its paint gets a vertical
    // gradient from the top to the chart's height at bind time.
    barChart.renderer = RoundedBarChartRenderer(barChart, barChart.animator, barChart.viewPortHandler)
    barChart.renderer.paintRender.apply {
        val firstColor = "#4988F3"
        val secondColor = "#1E67E4"
        shader = LinearGradient(
            0F, 0F, 0f, barChart.height.toFloat(),
            intArrayOf(Color.parseColor(firstColor), Color.parseColor(secondColor)),
            floatArrayOf(0f, 2f), Shader.TileMode.CLAMP
        )
    }
    // Scaling, zoom and both y axes are turned off below, so the chart only scrolls sideways.
    barChart.setScaleEnabled(false)

    //disable left yAxis line
    barChart.axisLeft.isEnabled = false

    //disable right yAxis line
    barChart.axisRight.isEnabled = false

    //disable legend
    barChart.legend.isEnabled = false

    barChart.animateY(600)
    barChart.xAxis.gridColor = Color.TRANSPARENT

    //disable zoom
    barChart.isDoubleTapToZoomEnabled = false

    //disable pinch zoom
    barChart.setPinchZoom(false)

    with(barChart) {
        description.isEnabled = false
        setDrawGridBackground(false)
    }

    barChart.data = data

    barChart.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
    barChart.setScrollBarSize(2)
    // Shows at most 7 x units at a time once the data is set, so a longer series scrolls
    // horizontally.
    barChart.setVisibleXRangeMaximum(7F)
    barChart.setHorizontalScrollBarEnabled(true)

    // Keeps the scroll bar visible for 100000 ms before it fades.
    barChart.setScrollBarDefaultDelayBeforeFade(100000)
    val marker = AmountMarkerView(barChart.context, R.layout.widget_marker_chart)
    barChart.marker = marker
    // Shifting the marker left by half its width and up by its full height centers it above the
    // touched point.
    marker.offset.x = -(marker.width / 2).toFloat()
    marker.offset.y = -(marker.height).toFloat()
    barChart.setDrawMarkers(true)
    barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM

    // Scrolls to the largest x so the latest bar is in view. With null data nothing moves.
    data?.let { barChart.moveViewToX(it.xMax) }
}

@BindingAdapter("xAxisValues")
fun setXAxisValues(barChart: BarChart, xAxisValues: List<String>) {
    // AxisLabelFormatter reads these labels one-based by x value.
    barChart.xAxis.valueFormatter = AxisLabelFormatter(xAxisValues)
}

@BindingAdapter("maxVisibleValue")
fun setMaxVisibleValue(barChart: BarChart, maxVisibleValue: Int) {
    barChart.setMaxVisibleValueCount(maxVisibleValue)
}

@BindingAdapter("scrollMax")
fun scrollXToEnd(barChart: BarChart, scroll: Float) {
    // Moves the left edge of the viewport to the given x value.
    barChart.moveViewToX(scroll)
}

@BindingAdapter("clearPieHighlight")
fun clearPieHighlight(pieChart: PieChart, clear: Boolean) {
    // A false value leaves any current highlight as it is. True clears it and redraws.
    if (clear) {
        pieChart.highlightValue(null)
        pieChart.invalidate()
    }
}

@BindingAdapter("onSelect")
fun initBarSelectionChanged(barChart: BarChart, barListener: BarSelectionListener) {
    barChart.setOnChartValueSelectedListener(barListener)
}

@BindingAdapter("emptyText")
fun setBarEmptyText(barChart: BarChart, text: String?) {
    barChart.setNoDataText(text)
}

@BindingAdapter("scrollView")
fun setScrollViewId(barChart: CustomBarChart, id: Int?) {
    // The id may be null and is passed on unchanged.
    barChart.setScrollViewId(id)
}
