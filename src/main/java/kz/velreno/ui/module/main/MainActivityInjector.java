package kz.velreno.ui.module.main;

import kz.velreno.permission.AppPermissions;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.router.Router;
import kz.velreno.ui.common.deeplink.DeepLinkParser;
import kz.velreno.ui.module.main.injection.DeepLinkHandler;

/**
 * Static field setters for MainActivity. Each one writes the field named in its body, which is not
 * always the field its method name suggests.
 */
public final class MainActivityInjector {
  /**
   * Writes the appPermissions field.
   */
  public static void setAnalytics(MainActivity instance, AppPermissions analytics) {
    instance.appPermissions = analytics;
  }

  public static void setDeepLinkHandler(MainActivity instance, DeepLinkParser deepLinkHandler) {
    instance.deepLinkParser = deepLinkHandler;
  }

  /**
   * Writes the mainActivityDeepLinkHandler field.
   */
  public static void setNavigator(MainActivity instance, DeepLinkHandler navigator) {
    instance.mainActivityDeepLinkHandler = navigator;
  }

  public static void setRouter(MainActivity instance, Router router) {
    instance.router = router;
  }

  /**
   * Writes the uiPrefs field.
   */
  public static void setSession(MainActivity instance, MainScreenPrefs session) {
    instance.uiPrefs = session;
  }
}
