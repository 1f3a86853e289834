/*
 * Abstract data-binding base pairing one chart category item with the stats chart view model, both
 * bound by the layout's expressions; it stores no views.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.reports.StatsChartViewModel;
import kz.velreno.charts.model.CategoryItem;

public abstract class FieldBinding extends ViewDataBinding {

    protected CategoryItem fieldItemModel;
    protected StatsChartViewModel fieldModel;

    protected FieldBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
