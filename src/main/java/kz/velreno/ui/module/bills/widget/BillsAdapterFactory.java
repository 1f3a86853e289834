/*
 * Supplies BillsAdapter instances with no arguments; get() and create() each return a new adapter.
 */
package kz.velreno.ui.module.bills.widget;

import dagger.internal.Factory;

public final class BillsAdapterFactory implements Factory<BillsAdapter> {
    @Override
    public BillsAdapter get() {
        return new BillsAdapter();
    }

    public static BillsAdapter create() {
        return new BillsAdapter();
    }
}
