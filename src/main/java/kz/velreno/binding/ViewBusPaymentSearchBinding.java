/*
 * Abstract data-binding base for a bus payment search view, keeping the root linear layout and the
 * search view model the layout binds to.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.buspayment.search.BusSearchViewModel;

public abstract class ViewBusPaymentSearchBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    protected BusSearchViewModel busPaymentListModel;

    protected ViewBusPaymentSearchBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = container;
    }

}
