package kz.velreno.ui.widget.oldreloadview;

import kz.velreno.events.EventBus;
import kz.velreno.connectivity.ConnectivityChecker;

/**
 * Sets OldReloadView's package-private dependencies; both must be set before setEnabled runs.
 */
public final class OldReloadViewInjector {

    public static void setPresenter(OldReloadView view, EventBus presenter) {
        view.presenter = presenter;
    }

    public static void setConnectivity(OldReloadView view, ConnectivityChecker connectivity) {
        view.connectivity = connectivity;
    }
}
