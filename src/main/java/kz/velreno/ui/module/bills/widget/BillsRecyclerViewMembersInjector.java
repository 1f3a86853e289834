/*
 * Assigns the list's adapter field, which BillsRecyclerView.setup() needs before it calls
 * setAdapter().
 */
package kz.velreno.ui.module.bills.widget;

public final class BillsRecyclerViewMembersInjector {
    public static void injectAdapter(BillsRecyclerView instance, BillsAdapter adapter) {
        instance.adapter = adapter;
    }
}
