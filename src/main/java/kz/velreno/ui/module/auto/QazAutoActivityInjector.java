/*
 * Static setters that place a DeepLinkNavigator and a Router into a QazAutoActivity's fields,
 * without checks.
 */
package kz.velreno.ui.module.auto;

import kz.velreno.router.Router;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;

public final class QazAutoActivityInjector {
  public static void injectDeepLinkHandler(QazAutoActivity instance,
      DeepLinkNavigator activityDeepLinkHandler) {
    instance.activityDeepLinkHandler = activityDeepLinkHandler;
  }

  public static void injectRouter(QazAutoActivity instance, Router router) {
    instance.router = router;
  }
}
