/*
 * Each method takes the target view first and the new value second and passes the value on
 * unchanged. All behavior, including list refreshes, lives in BillsRecyclerView and BillsAdapter.
 */
package kz.velreno.ui.module.bills.widget;

import java.util.List;

import kz.velreno.data.entity.payment.Bill;
import kz.velreno.bill.detail.BillListViewModel;
import kz.velreno.incoming.bill.view.BillPaymentState;

/**
 * Static forwarders to the view's setters. Bill-list and shown-flag bindings also trigger
 * itemDecoration.clearHeaderCache() through the view, while section-info and view-model bindings do not.
 */
public class BillsRecyclerViewBindings {

    /**
     * Completed bills always form a section, so this list is shown whatever the shown flags are.
     */
    public static void bindCompletedBills(BillsRecyclerView view, List<Bill> completedBills) {
        view.setCompletedBills(completedBills);
    }

    public static void bindCompletedSectionInfo(BillsRecyclerView view, BillPaymentState sectionInfo) {
        view.setCompletedSectionInfo(sectionInfo);
    }

    public static void bindIncomingBills(BillsRecyclerView view, List<Bill> incomingBills) {
        view.setIncomingBills(incomingBills);
    }

    public static void bindIncomingBillsShown(BillsRecyclerView view, boolean show) {
        view.setIncomingBillsShown(show);
    }

    public static void bindIncomingSectionInfo(BillsRecyclerView view, BillPaymentState sectionInfo) {
        view.setIncomingSectionInfo(sectionInfo);
    }

    /**
     * The runnable is handed to the view's load-more support in its base class; this class never
     * calls it.
     */
    public static void bindLoadMoreCompletedBillsListener(BillsRecyclerView view, Runnable runnable) {
        view.setLoadMoreCompletedBillsListener(runnable);
    }

    public static void bindOutgoingBills(BillsRecyclerView view, List<Bill> outgoingBills) {
        view.setOutgoingBills(outgoingBills);
    }

    public static void bindOutgoingBillsShown(BillsRecyclerView view, boolean show) {
        view.setOutgoingBillsShown(show);
    }

    public static void bindOutgoingSectionInfo(BillsRecyclerView view, BillPaymentState sectionInfo) {
        view.setOutgoingSectionInfo(sectionInfo);
    }

    /**
     * Takes effect only on rows bound after the call, because the adapter does not refresh when
     * its view model changes.
     */
    public static void bindViewModel(BillsRecyclerView view, BillListViewModel viewModel) {
        view.setViewModel(viewModel);
    }
}
