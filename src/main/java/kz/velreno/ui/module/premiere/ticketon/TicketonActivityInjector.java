/*
 * Sets a TicketonActivity's dependencies with one direct field write per static method. No method
 * depends on another, and any value passed is stored as it is, including null.
 */
package kz.velreno.ui.module.premiere.ticketon;

import kz.velreno.repository.TicketonRepository;
import kz.velreno.p.b.service.CityFilterPresenter;
import kz.velreno.premiere.ServiceTitleLoader;
import kz.velreno.router.Router;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;

public final class TicketonActivityInjector {
    public static void injectDeeplinkHandler(TicketonActivity instance, DeepLinkNavigator deepLinkNavigator) {
        // The navigator parameter is stored in the field named activityDeepLinkHandler.
        instance.activityDeepLinkHandler = deepLinkNavigator;
    }

    public static void injectPremiereServiceTitle(TicketonActivity instance, ServiceTitleLoader serviceTitleLoader) {
        instance.premiereServiceTitle = serviceTitleLoader;
    }

    public static void injectRouter(TicketonActivity instance, Router router) {
        instance.router = router;
    }

    /**
     * The CityFilterPresenter is stored under the field name searchFilters, so code on the
     * activity reads it by that name.
     */
    public static void injectSearchFilters(TicketonActivity instance, CityFilterPresenter cityFilterPresenter) {
        instance.searchFilters = cityFilterPresenter;
    }

    /**
     * Takes TicketonRepository, not the KairatRepository that the Kairat screen receives.
     */
    public static void injectTicketonInteractor(TicketonActivity instance, TicketonRepository ticketonRepository) {
        instance.ticketonInteractor = ticketonRepository;
    }
}
