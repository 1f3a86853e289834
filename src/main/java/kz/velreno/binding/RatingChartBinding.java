/*
 * Declares a base binding for a rating chart layout with a bar chart, a pie chart and day, month
 * and year radio buttons. It keeps the two charts as public fields and leaves a protected slot for
 * the bound StatsChartViewModel.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import kz.velreno.reports.StatsChartViewModel;

public abstract class RatingChartBinding extends ViewDataBinding {

    // widgets
    public final BarChart barChart;
    public final PieChart pieChart;
    // fields
    protected StatsChartViewModel ratingModel;

    protected RatingChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 BarChart barChart, RadioButton dayButton, PieChart pieChart, RadioButton monthButton, RadioButton yearButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barChart = barChart;
        this.pieChart = pieChart;
    }
}
