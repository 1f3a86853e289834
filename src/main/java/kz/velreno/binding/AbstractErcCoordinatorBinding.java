/*
 * Abstract data binding holding an InvoiceDetailViewModel field for subclasses and the layout's
 * CoordinatorLayout. The constructor stores the CoordinatorLayout once in a public final field so
 * callers can reach it directly.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractErcCoordinatorBinding extends ViewDataBinding {
    protected kz.velreno.ui.module.erc.invoicedetail.InvoiceDetailViewModel presenter;
    public final CoordinatorLayout coordinator;

    protected AbstractErcCoordinatorBinding(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinator) {
        super(bindingComponent, root, localFieldCount);
        this.coordinator = coordinator;
    }
}
