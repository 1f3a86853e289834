/*
 * Abstract binding base that pairs a BillsRecyclerView with a BillListViewModel. A subclass passes
 * in the view found in the inflated layout and writes the bound model into mViewModel.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.bill.detail.BillListViewModel;
import kz.velreno.ui.module.bills.widget.BillsRecyclerView;

public abstract class BillsRecyclerBinding extends ViewDataBinding {

    /**
     * Assigned once by the constructor and final, so it always refers to the view handed in by the
     * subclass.
     */
    @NonNull
    public final BillsRecyclerView billsList;

    @Bindable
    protected BillListViewModel mViewModel;

    protected BillsRecyclerBinding(Object bindingComponent, View root, int localFieldCount, BillsRecyclerView billsList) {
        super(bindingComponent, root, localFieldCount);
        this.billsList = billsList;
    }

}
