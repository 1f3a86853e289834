package kz.velreno.ui.module.bills.widget;

import kz.velreno.core.settings.StringProvider;

public final class BillsAdapterMembersInjector {
    /**
     * Must run before headers are created or bound, since onCreateHeaderViewHolder() and
     * onBindHeaderViewHolder() read resources.
     */
    public static void injectResources(BillsAdapter instance, StringProvider resources) {
        instance.resources = resources;
    }
}
