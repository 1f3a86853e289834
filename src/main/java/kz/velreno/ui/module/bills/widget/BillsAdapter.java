/*
 * Lays out up to three bill sections as one flat RecyclerView list under sticky headers. Each
 * section is its bills followed by one section-info row. The incoming and outgoing sections appear
 * only while their shown flags are set, the completed section always appears, and one spacer row
 * ends the list. getItemCount() and getItem() walk the same section order, so they must change
 * together. getItemViewType() feeds onCreateViewHolder(), and getHeaderId() feeds
 * onBindHeaderViewHolder().
 */
package kz.velreno.ui.module.bills.widget;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import kz.velreno.R;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.data.entity.payment.Bill;
import kz.velreno.delegates.BindingHolderAdapter;
import kz.velreno.bill.detail.BillListViewModel;
import kz.velreno.incoming.bill.view.BillPaymentState;

public class BillsAdapter extends BindingHolderAdapter<BindingViewHolder> implements ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter<SectionHeaderViewHolder> {

    StringProvider resources;

    boolean incomingShown;
    boolean outgoingShown;

    List<Bill> incomingBills = new ArrayList<>();
    List<Bill> outgoingBills = new ArrayList<>();
    List<Bill> completedBills = new ArrayList<>();

    BillPaymentState incomingSectionInfo;
    BillPaymentState outgoingSectionInfo;
    BillPaymentState completedSectionInfo;

    private BillListViewModel viewModel;

    private Bill getBill(int position) {
        return getItem(position).bill;
    }

    /**
     * Maps a flat position to a row by subtracting each shown section's size plus one for its info
     * row. Take two incoming bills shown, outgoing hidden and three completed bills. Position 3
     * loses 3 and becomes completed bill 0. Position 6 becomes 3 and gives the completed info row.
     * Position 7, the spacer, becomes 4 and also falls through to BillListItem(4).
     */
    private BillListItem getItem(int position) {
        if (incomingShown) {
            if (position >= 0 && position < incomingBills.size()) {
                return new BillListItem(incomingBills.get(position), 2);
            } else if (position == incomingBills.size()) {
                return new BillListItem(2);
            } else {
                position -= (incomingBills.size() + 1);
            }
        }
        if (outgoingShown) {
            if (position >= 0 && position < outgoingBills.size()) {
                return new BillListItem(outgoingBills.get(position), 3);
            } else if (position == outgoingBills.size()){
                return new BillListItem(3);
            } else {
                position -= (outgoingBills.size() + 1);
            }
        }
        if (position >= 0 && position < completedBills.size()) {
            return new BillListItem(completedBills.get(position), 4);
        }
        return new BillListItem(4);
    }

    @Override
    protected ViewDataBinding getBinding(BindingViewHolder holder) {
        return holder.getBinding();
    }

    @Override
    protected void bindItem(BindingViewHolder holder, int position, List<Object> payloads) {
        // Spacer holders match neither branch and get no binding. Section-info rows re-read the
        // view type to pick which section's BillPaymentState to show.
        if (holder instanceof BillCardViewHolder) {
            ((BillCardViewHolder) holder).bind(viewModel, getBill(position));
        } else if (holder instanceof SectionInfoViewHolder) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 2:
                    ((SectionInfoViewHolder) holder).bind(viewModel, incomingSectionInfo);
                    break;
                case 3:
                    ((SectionInfoViewHolder) holder).bind(viewModel, outgoingSectionInfo);
                    break;
                case 4:
                    ((SectionInfoViewHolder) holder).bind(viewModel, completedSectionInfo);
                    break;
            }
        }
    }

    /**
     * Bill rows are type 1 whatever their section. Of the bill-less rows, the last position is the
     * spacer (6), and the rest keep their section code 2, 3 or 4. In the example above, position 6
     * gives 4 and position 7 gives 6.
     */
    @Override
    public int getItemViewType(int position) {
        BillListItem item = getItem(position);
        if (item.bill != null) {
            return 1;
        } else {
            if (position == getItemCount() - 1) {
                return 6;
            } else {
                return item.viewType;
            }
        }
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BindingViewHolder holder;
        switch (viewType) {
            case 1:
                holder = BillCardViewHolder.create(parent);
                break;
            case 2:
            case 3:
            case 4:
                holder = SectionInfoViewHolder.create(parent);
                break;
            case 6:
                holder = SpacerViewHolder.create(parent);
                break;
            default:
                throw new IllegalArgumentException("Invalid viewType: " + viewType);
        }
        registerRebindCallback(holder);
        return holder;
    }

    /**
     * Groups rows by the section code stored on every item, bill rows included. Incoming rows
     * share header 1 and outgoing rows header 2. Completed rows and the trailing spacer, which
     * getItem() tags 4, share header 3.
     */
    @Override
    public long getHeaderId(int position) {
        BillListItem item = getItem(position);
        switch (item.viewType) {
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
            case 6:
                return 3;
            default:
                throw new IllegalStateException("Invalid view type returned for position: " + position + ", viewType: " + item.viewType);
        }
    }

    @Override
    public void onBindHeaderViewHolder(SectionHeaderViewHolder holder, int position) {
        // The cast loses nothing, since getHeaderId only returns 1 to 3.
        int id = (int) getHeaderId(position);
        // Each header gets its section label and a fixed background color; the completed header
        // also sits over the spacer row.
        switch (id) {
            case 1:
                holder.bind(resources.getString(R.string.label_bills_incoming), resources.getColor(R.color.magenta));
                break;
            case 2:
                holder.bind(resources.getString(R.string.label_bills_outgoing), resources.getColor(R.color.yellow));
                break;
            case 3:
                holder.bind(resources.getString(R.string.label_bills_complete), resources.getColor(R.color.green));
                break;
        }
    }

    @Override
    public SectionHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return SectionHeaderViewHolder.create(resources, parent);
    }

    void setIncomingBills(List<Bill> bills) {
        // The list is kept by reference, not copied. It must not be null, since getItemCount() and
        // getItem() call size() on it.
        incomingBills = bills;
        notifyDataSetChanged();
    }

    void setOutgoingBills(List<Bill> bills) {
        outgoingBills = bills;
        notifyDataSetChanged();
    }

    void setCompletedBills(List<Bill> bills) {
        completedBills = bills;
        notifyDataSetChanged();
    }

    void setIncomingBillsShown(boolean shown) {
        // Hiding a section removes its bills and its info row, which shifts every later position.
        incomingShown = shown;
        notifyDataSetChanged();
    }

    void setOutgoingBillsShown(boolean shown) {
        outgoingShown = shown;
        notifyDataSetChanged();
    }

    void setIncomingSectionInfo(BillPaymentState sectionInfo) {
        incomingSectionInfo = sectionInfo;
        notifyDataSetChanged();
    }

    void setOutgoingSectionInfo(BillPaymentState sectionInfo) {
        outgoingSectionInfo = sectionInfo;
        notifyDataSetChanged();
    }

    void setCompletedSectionInfo(BillPaymentState sectionInfo) {
        completedSectionInfo = sectionInfo;
        notifyDataSetChanged();
    }

    /**
     * Each shown section adds its bills plus an info row, completed always adds its bills plus
     * one, and the final 1 is the spacer. With every list empty and both flags off, the count is
     * 2.
     */
    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (incomingShown) {
            itemCount += incomingBills.size() + 1;
        }
        if (outgoingShown) {
            itemCount += outgoingBills.size() + 1;
        }
        itemCount += completedBills.size() + 1;
        itemCount += 1;
        return itemCount;
    }

    void setViewModel(BillListViewModel viewModel) {
        // Does not notify, so rows already bound keep the previous view model until RecyclerView
        // binds them again.
        this.viewModel = viewModel;
    }
}
