/*
 * Static setters that write collaborators straight into a BilimActivity's fields, one per method
 * and without checks: a DeepLinkNavigator, a BilimRepository stored in bilimInteractor, and a
 * Router.
 */
package kz.velreno.ui.module.bilim;

import kz.velreno.repository.BilimRepository;
import kz.velreno.router.Router;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;

public final class BilimActivityInjector {
  public static void injectDeepLinkHandler(BilimActivity instance,
      DeepLinkNavigator activityDeepLinkHandler) {
    instance.activityDeepLinkHandler = activityDeepLinkHandler;
  }

  public static void injectSessionStore(BilimActivity instance,
      BilimRepository bilimInteractor) {
    instance.bilimInteractor = bilimInteractor;
  }

  public static void injectRouter(BilimActivity instance, Router router) {
    instance.router = router;
  }
}
