/*
 * Fills five fields of a KairatActivity by direct assignment: the deep-link navigator, the
 * repository, the service title loader, the router and the city filter presenter. Each method
 * stands alone, so the calls can come in any order.
 */
package kz.velreno.ui.module.premiere.kairat;

import kz.velreno.repository.KairatRepository;
import kz.velreno.p.b.service.CityFilterPresenter;
import kz.velreno.premiere.ServiceTitleLoader;
import kz.velreno.router.Router;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;

public final class KairatActivityInjector {
    /**
     * The DeepLinkNavigator goes into the field named activityDeepLinkHandler.
     */
    public static void injectDeeplinkHandler(KairatActivity instance, DeepLinkNavigator activityDeepLinkHandler) {
        instance.activityDeepLinkHandler = activityDeepLinkHandler;
    }

    /**
     * The KairatRepository is stored under the name premiereInteractor.
     */
    public static void injectPremiereInteractor(KairatActivity instance, KairatRepository premiereInteractor) {
        instance.premiereInteractor = premiereInteractor;
    }

    public static void injectPremiereServiceTitle(KairatActivity instance, ServiceTitleLoader premiereServiceTitle) {
        instance.premiereServiceTitle = premiereServiceTitle;
    }

    public static void injectRouter(KairatActivity instance, Router router) {
        instance.router = router;
    }

    public static void injectCityFilterPresenter(KairatActivity instance, CityFilterPresenter cityFilterPresenter) {
        instance.cityFilterPresenter = cityFilterPresenter;
    }
}
