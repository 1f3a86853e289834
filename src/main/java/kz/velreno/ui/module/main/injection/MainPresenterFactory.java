package kz.velreno.ui.module.main.injection;

import com.google.gson.f_2;

import h.b.c_2;

import k.a.a;

import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.router.Router;
import kz.velreno.ui.common.deeplink.DeepLinkHandler;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;
import kz.velreno.ui.module.services.ServiceNavigator;
import kz.velreno.cookie.CookieCleaner;

/**
 * Creates a new MainDeepLinkHandler on every get() call. All eight dependencies are passed through
 * its constructor.
 */
public final class MainPresenterFactory implements c_2<MainDeepLinkHandler> {
  private final a<DeepLinkNavigator> deepLinkProvider;

  private final a<f_2> gsonProvider;

  private final a<DeepLinkHandler> handlerProvider;

  private final a<StringProvider> settingsProvider;

  private final a<UserProfileService> workerProvider;

  private final a<ServiceNavigator> servicesProvider;

  private final a<Router> routerProvider;

  private final a<CookieCleaner> sessionProvider;

  public MainPresenterFactory(a<DeepLinkNavigator> deepLinkProvider, a<f_2> gsonProvider,
      a<DeepLinkHandler> handlerProvider,
      a<StringProvider> settingsProvider, a<UserProfileService> workerProvider,
      a<ServiceNavigator> servicesProvider, a<Router> routerProvider,
      a<CookieCleaner> sessionProvider) {
    this.deepLinkProvider = deepLinkProvider;
    this.gsonProvider = gsonProvider;
    this.handlerProvider = handlerProvider;
    this.settingsProvider = settingsProvider;
    this.workerProvider = workerProvider;
    this.servicesProvider = servicesProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MainPresenterFactory create(a<DeepLinkNavigator> deepLinkProvider,
      a<f_2> gsonProvider, a<DeepLinkHandler> handlerProvider,
      a<StringProvider> settingsProvider, a<UserProfileService> workerProvider,
      a<ServiceNavigator> servicesProvider, a<Router> routerProvider,
      a<CookieCleaner> sessionProvider) {
    return new MainPresenterFactory(deepLinkProvider, gsonProvider, handlerProvider, settingsProvider, workerProvider, servicesProvider, routerProvider, sessionProvider);
  }

  /**
   * The argument order must match the MainDeepLinkHandler constructor exactly. Several parameters
   * share nothing but position, so swapping two of the same type would still compile.
   */
  public static MainDeepLinkHandler newInstance(DeepLinkNavigator deepLinkProvider, f_2 gsonProvider,
      DeepLinkHandler handlerProvider,
      StringProvider settingsProvider, UserProfileService workerProvider,
      ServiceNavigator servicesProvider, Router routerProvider, CookieCleaner sessionProvider) {
    return new MainDeepLinkHandler(deepLinkProvider, gsonProvider, handlerProvider, settingsProvider, workerProvider, servicesProvider, routerProvider, sessionProvider);
  }

  @Override
  public MainDeepLinkHandler get() {
    // All eight providers are resolved on every call, in constructor order.
    return newInstance(deepLinkProvider.get(), gsonProvider.get(), handlerProvider.get(), settingsProvider.get(), workerProvider.get(), servicesProvider.get(), routerProvider.get(), sessionProvider.get());
  }
}
