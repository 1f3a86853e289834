/*
 * Static setters that write dependencies straight into BusPaymentActivity's fields, each call
 * replacing whatever the field held, and all must run before the activity reads them.
 * injectUserSession fills analyticsTracker and injectPaymentFlow fills busDataHolder, so trace a
 * value by its field, not by the method name.
 */
package kz.velreno.ui.module.buspayment;

import kz.velreno.repository.BusRepository;
import kz.velreno.router.Router;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;
import kz.velreno.ui.module.buspayment.model.BusDataHolder;

public final class BusPaymentActivityInjector {
  public static void injectDeeplinkNavigator(BusPaymentActivity instance,
      DeepLinkNavigator deeplinkNavigator) {
    instance.activityDeepLinkHandler = deeplinkNavigator;
  }

  public static void injectPaymentFlow(BusPaymentActivity instance,
      BusDataHolder paymentFlow) {
    instance.busDataHolder = paymentFlow;
  }

  public static void injectUserSession(BusPaymentActivity instance,
      BusRepository userSession) {
    instance.analyticsTracker = userSession;
  }

  public static void injectRouter(BusPaymentActivity instance, Router router) {
    instance.router = router;
  }
}
