/*
 * Stateless static setters that write injected dependencies straight into MainActivity's
 * non-private fields, one field per method. Each stores exactly the object it is given, so all of
 * them must run before MainActivity reads those fields.
 */
package kz.velreno.ui.module.main;

import kz.velreno.permission.AppPermissions;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.router.Router;
import kz.velreno.ui.common.deeplink.DeepLinkParser;
import kz.velreno.ui.module.main.injection.DeepLinkHandler;

/**
 * Static field setters for MainActivity.
 */
public final class MainActivityInjector {
  public static void setAppPermissions(MainActivity instance, AppPermissions appPermissions) {
    instance.appPermissions = appPermissions;
  }

  public static void setDeepLinkParser(MainActivity instance, DeepLinkParser deepLinkParser) {
    instance.deepLinkParser = deepLinkParser;
  }

  /**
   * This parameter's type is the DeepLinkHandler from the main injection package, not the one from
   * the common deeplink package.
   */
  public static void setMainActivityDeepLinkHandler(MainActivity instance, DeepLinkHandler mainActivityDeepLinkHandler) {
    instance.mainActivityDeepLinkHandler = mainActivityDeepLinkHandler;
  }

  public static void setRouter(MainActivity instance, Router router) {
    instance.router = router;
  }

  public static void setUiPrefs(MainActivity instance, MainScreenPrefs uiPrefs) {
    instance.uiPrefs = uiPrefs;
  }
}
