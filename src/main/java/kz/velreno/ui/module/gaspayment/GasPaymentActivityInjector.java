/*
 * Assigns GasPaymentActivity's deep-link navigator and router fields directly.
 */
package kz.velreno.ui.module.gaspayment;

import kz.velreno.router.Router;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;

public final class GasPaymentActivityInjector {
  public static void injectDeeplink(GasPaymentActivity targetInstance,
      DeepLinkNavigator deepLinkHandler) {
    targetInstance.activityDeepLinkHandler = deepLinkHandler;
  }

  public static void injectRouter(GasPaymentActivity targetInstance, Router router) {
    targetInstance.router = router;
  }
}
