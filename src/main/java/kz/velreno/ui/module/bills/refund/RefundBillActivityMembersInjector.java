/*
 * Assigns a RefundBillViewModel to a RefundBillActivity by writing its viewModel field directly.
 */
package kz.velreno.ui.module.bills.refund;

public final class RefundBillActivityMembersInjector {
    public static void injectViewModel(RefundBillActivity instance, RefundBillViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
