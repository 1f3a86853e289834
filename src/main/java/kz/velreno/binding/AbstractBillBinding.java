/*
 * Abstract data binding that keeps a Bill and a BillListViewModel in protected fields. Subclasses
 * fill these fields by implementing the two abstract setters.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.payment.Bill;

public abstract class AbstractBillBinding extends ViewDataBinding {
    protected Bill bill;
    protected kz.velreno.bill.detail.BillListViewModel presenter;

    protected AbstractBillBinding(Object bindingComponent, View root, int localFieldCount, CardView card) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setBill(Bill bill);

    public abstract void setPresenter(kz.velreno.bill.detail.BillListViewModel presenter);
}
