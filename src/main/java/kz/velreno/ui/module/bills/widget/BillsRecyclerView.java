/*
 * Shows bills in a vertical list through an injected BillsAdapter with sticky section headers.
 * Both constructors run setup(), which injects the adapter through the hosting BaseActivity's
 * component. It then wires the adapter to the list and to the header decoration. The public
 * setters forward to the adapter, apart from the load-more listener, which goes to the base
 * class's load-more handling.
 */
package kz.velreno.ui.module.bills.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import kz.velreno.common.extensions.ContextKt;
import kz.velreno.data.entity.payment.Bill;
import kz.velreno.base.BaseActivity;
import kz.velreno.bill.detail.BillListViewModel;
import kz.velreno.incoming.bill.view.BillPaymentState;
import kz.velreno.ui.widget.BaseRecyclerView;

public class BillsRecyclerView extends BaseRecyclerView {

    BillsAdapter adapter;

    private ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration itemDecoration;

    public BillsRecyclerView(Context context) {
        super(context);
        setup();
    }

    public BillsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        // Only this injection assigns the adapter field. It must therefore run before setAdapter()
        // and before the decoration, which takes the adapter as its header source.
        injectDependencies();
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        itemDecoration = new ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration(adapter);
        addItemDecoration(itemDecoration);

        initLoadMore();
    }

    private void injectDependencies() {
        BaseActivity activity = (BaseActivity) ContextKt.findActivity(getContext());
        // No injection happens when no BaseActivity is found from the context.
        if (activity != null) {
            activity.createActivityComponent().injectBillsRecyclerView(this);
        }
    }

    /**
     * Setters that change which rows exist are followed by itemDecoration.clearHeaderCache(). The section-info
     * setters only change row content and skip it.
     */
    public void setCompletedBills(List<Bill> completedBills) {
        adapter.setCompletedBills(completedBills);
        itemDecoration.clearHeaderCache();
    }

    public void setCompletedSectionInfo(BillPaymentState sectionInfo) {
        adapter.setCompletedSectionInfo(sectionInfo);
    }

    public void setIncomingBills(List<Bill> incomingBills) {
        adapter.setIncomingBills(incomingBills);
        itemDecoration.clearHeaderCache();
    }

    public void setIncomingBillsShown(boolean show) {
        adapter.setIncomingBillsShown(show);
        // Toggling a section moves later rows. For example, hiding two incoming bills moves
        // completed bill 0 from position 3 to position 0, so the header id at a given position
        // changes.
        itemDecoration.clearHeaderCache();
    }

    public void setIncomingSectionInfo(BillPaymentState sectionInfo) {
        adapter.setIncomingSectionInfo(sectionInfo);
    }

    public void setLoadMoreCompletedBillsListener(Runnable listener) {
        setOnLoadMore(listener);
    }

    public void setOutgoingBills(List<Bill> outgoingBills) {
        adapter.setOutgoingBills(outgoingBills);
        itemDecoration.clearHeaderCache();
    }

    public void setOutgoingBillsShown(boolean show) {
        adapter.setOutgoingBillsShown(show);
        itemDecoration.clearHeaderCache();
    }

    public void setOutgoingSectionInfo(BillPaymentState sectionInfo) {
        adapter.setOutgoingSectionInfo(sectionInfo);
    }

    public void setViewModel(BillListViewModel viewModel) {
        // Unlike the other setters, this one refreshes no existing rows.
        adapter.setViewModel(viewModel);
    }
}
