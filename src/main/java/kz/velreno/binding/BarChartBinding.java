/*
 * Abstract data-binding base that exposes the chart view of its layout and keeps a reports view
 * model field for concrete bindings to bind.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.reports.ReportsViewModel;

public abstract class BarChartBinding extends ViewDataBinding {
    public final kz.velreno.ui.widget.custombarchart.CustomBarChart chart;

    protected ReportsViewModel chartModel;

    protected BarChartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , kz.velreno.ui.widget.custombarchart.CustomBarChart chart
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
    }
}
