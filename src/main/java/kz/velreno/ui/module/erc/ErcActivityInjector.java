/*
 * Assigns the package-private dependencies of ErcActivity: its repository, deep-link navigator and
 * router. Each method writes one field directly, with no checks.
 */
package kz.velreno.ui.module.erc;

import kz.velreno.repository.ErcRepository;
import kz.velreno.router.Router;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;

public final class ErcActivityInjector {
  public static void injectInteractor(ErcActivity targetInstance,
      ErcRepository ercInteractor) {
    targetInstance.ercInteractor = ercInteractor;
  }

  /**
   * The injected value is stored in the field named activityDeepLinkHandler.
   */
  public static void injectDeeplink(ErcActivity targetInstance,
      DeepLinkNavigator deepLinkHandler) {
    targetInstance.activityDeepLinkHandler = deepLinkHandler;
  }

  public static void injectRouter(ErcActivity targetInstance, Router router) {
    targetInstance.router = router;
  }
}
