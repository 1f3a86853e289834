/*
 * Static setters, one per @Inject field of WebViewFactory, each assigning its argument straight to
 * that field of the given instance with no checks. The fields are package-visible, which lets this
 * class in the same package write them.
 */
package kz.velreno.ui.common.customwebview;

import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.cookie.CookieCleaner;
import kz.velreno.preferences.SessionManager;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;

public final class WebViewFactoryInjector {
  public static void injectConfigProvider(WebViewFactory instance, EnvironmentManager configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectSessionManager(WebViewFactory instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectRoleRepository(WebViewFactory instance, RoleInteractor roleRepository) {
    instance.roleRepository = roleRepository;
  }

  /**
   * This is the profile source that addUserParams reads for identity, city and avatar headers.
   */
  public static void injectUserRepository(WebViewFactory instance,
      UserProfileService userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * Sets cookieCleaner; nothing in WebViewFactory reads it.
   */
  public static void injectCookieCleaner(WebViewFactory instance, CookieCleaner cookieCleaner) {
    instance.cookieCleaner = cookieCleaner;
  }

  public static void injectStringProvider(WebViewFactory instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
