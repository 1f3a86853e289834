/*
 * Static setters fill OldReloadView's package-visible eventBus and connectivity fields. setEnabled
 * and the subscriptions read both fields, so they must be set before those run.
 */
package kz.velreno.ui.widget.oldreloadview;

import kz.velreno.events.EventBus;
import kz.velreno.connectivity.ConnectivityChecker;

public final class OldReloadViewInjector {

    public static void setEventBus(OldReloadView view, EventBus eventBus) {
        view.eventBus = eventBus;
    }

    public static void setConnectivity(OldReloadView view, ConnectivityChecker connectivity) {
        view.connectivity = connectivity;
    }
}
