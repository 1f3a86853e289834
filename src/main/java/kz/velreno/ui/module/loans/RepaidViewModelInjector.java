/*
 * Static setter that writes RepaidViewModel's injected resources field directly.
 */
package kz.velreno.ui.module.loans;

import kz.velreno.core.settings.StringProvider;

public final class RepaidViewModelInjector {

    public static void setResources(RepaidViewModel instance, StringProvider resources) {
        instance.resources = resources;
    }
}
