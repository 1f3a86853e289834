/*
 * Inflates and holds the data-bound row that closes each bill section. It shows that section's
 * BillPaymentState alongside the list view model.
 */
package kz.velreno.ui.module.bills.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import kz.velreno.R;
import kz.velreno.binding.ItemBillSectionInfoBinding;
import kz.velreno.bill.detail.BillListViewModel;
import kz.velreno.incoming.bill.view.BillPaymentState;

class SectionInfoViewHolder extends BindingViewHolder {

    private ItemBillSectionInfoBinding binding;

    private SectionInfoViewHolder(ItemBillSectionInfoBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }

    static SectionInfoViewHolder create(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated detached, since RecyclerView attaches rows itself.
        ItemBillSectionInfoBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_bill_section_info, parent, false);
        return new SectionInfoViewHolder(binding);
    }

    /**
     * The adapter chooses which section's state to pass from the row's view type: 2 for incoming,
     * 3 for outgoing, 4 for completed.
     */
    void bind(BillListViewModel context, BillPaymentState sectionInfo) {
        binding.setContentModel(context);
        binding.setItemModel(sectionInfo);
    }

    @Override
    ItemBillSectionInfoBinding getBinding() {
        return binding;
    }
}
