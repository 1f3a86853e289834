/*
 * Inflates and holds the data-bound card row shown for each bill. The adapter creates it for view
 * type 1 and binds it with the list view model and one Bill.
 */
package kz.velreno.ui.module.bills.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import kz.velreno.R;
import kz.velreno.binding.AbstractBillBinding;
import kz.velreno.data.entity.payment.Bill;
import kz.velreno.bill.detail.BillListViewModel;

class BillCardViewHolder extends BindingViewHolder {

    private AbstractBillBinding binding;

    private BillCardViewHolder(AbstractBillBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }

    static BillCardViewHolder create(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches row views itself; parent is passed
        // only so that layout params resolve against it.
        AbstractBillBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_bill_card, parent, false);
        return new BillCardViewHolder(binding);
    }

    void bind(BillListViewModel context, Bill bill) {
        binding.setPresenter(context);
        binding.setBill(bill);
    }

    @Override
    AbstractBillBinding getBinding() {
        return binding;
    }
}
