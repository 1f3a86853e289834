/*
 * Static setters that put a deep-link navigator, a deep-link handler and a router into an
 * InsuranceActivity's fields. Each method writes one field and does nothing else.
 */
package kz.velreno.ui.module.insurance;

import kz.velreno.router.Router;
import kz.velreno.ui.common.deeplink.DeepLinkHandler;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;

public final class InsuranceActivityInjector {
  /**
   * The navigator is stored in activityDeepLinkHandler, a different field from the
   * globalDeepLinkHandler written by injectDeepLinkHandler.
   */
  public static void injectDeepLinkNavigator(InsuranceActivity instance,
      DeepLinkNavigator deepLinkNavigator) {
    instance.activityDeepLinkHandler = deepLinkNavigator;
  }

  public static void injectDeepLinkHandler(InsuranceActivity instance,
      DeepLinkHandler deepLinkHandler) {
    // Stores the handler in globalDeepLinkHandler.
    instance.globalDeepLinkHandler = deepLinkHandler;
  }

  public static void injectRouter(InsuranceActivity instance, Router router) {
    instance.router = router;
  }
}
