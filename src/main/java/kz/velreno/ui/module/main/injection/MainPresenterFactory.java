/*
 * Supplies the main-screen DeepLinkHandler for dependency injection. It stores eight providers and
 * resolves every one of them each time get() runs. Two types share the simple name DeepLinkHandler
 * here. The imported one from the common deeplink package is an input that comes from
 * handlerProvider. The fully qualified one from this package is the product. The factory keeps no
 * state between calls beyond the stored providers.
 */
package kz.velreno.ui.module.main.injection;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.router.Router;
import kz.velreno.ui.common.deeplink.DeepLinkHandler;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;
import kz.velreno.ui.module.services.ServiceNavigator;
import kz.velreno.cookie.CookieCleaner;

/**
 * Creates a new main DeepLinkHandler on every get() call. All eight dependencies are passed through
 * its constructor.
 */
public final class MainPresenterFactory implements Factory<kz.velreno.ui.module.main.injection.DeepLinkHandler> {
  private final Provider<DeepLinkNavigator> deepLinkProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Yields the common deeplink DeepLinkHandler, which becomes the third constructor argument of
   * the main DeepLinkHandler.
   */
  private final Provider<DeepLinkHandler> handlerProvider;

  private final Provider<StringProvider> settingsProvider;

  /**
   * The field names do not follow their types, so pair them by the declared types. workerProvider
   * yields the UserProfileService, settingsProvider the StringProvider, servicesProvider the
   * ServiceNavigator and sessionProvider the CookieCleaner.
   */
  private final Provider<UserProfileService> workerProvider;

  private final Provider<ServiceNavigator> servicesProvider;

  private final Provider<Router> routerProvider;

  private final Provider<CookieCleaner> sessionProvider;

  public MainPresenterFactory(Provider<DeepLinkNavigator> deepLinkProvider, Provider<Gson> gsonProvider,
      Provider<DeepLinkHandler> handlerProvider,
      Provider<StringProvider> settingsProvider, Provider<UserProfileService> workerProvider,
      Provider<ServiceNavigator> servicesProvider, Provider<Router> routerProvider,
      Provider<CookieCleaner> sessionProvider) {
    this.deepLinkProvider = deepLinkProvider;
    this.gsonProvider = gsonProvider;
    this.handlerProvider = handlerProvider;
    this.settingsProvider = settingsProvider;
    this.workerProvider = workerProvider;
    this.servicesProvider = servicesProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Static equivalent of the constructor. It stores the providers without calling any of them.
   */
  public static MainPresenterFactory create(Provider<DeepLinkNavigator> deepLinkProvider,
      Provider<Gson> gsonProvider, Provider<DeepLinkHandler> handlerProvider,
      Provider<StringProvider> settingsProvider, Provider<UserProfileService> workerProvider,
      Provider<ServiceNavigator> servicesProvider, Provider<Router> routerProvider,
      Provider<CookieCleaner> sessionProvider) {
    return new MainPresenterFactory(deepLinkProvider, gsonProvider, handlerProvider, settingsProvider, workerProvider, servicesProvider, routerProvider, sessionProvider);
  }

  /**
   * The argument order must match the main DeepLinkHandler constructor exactly. Several parameters
   * share nothing but position, so swapping two of the same type would still compile.
   */
  public static kz.velreno.ui.module.main.injection.DeepLinkHandler newInstance(DeepLinkNavigator deepLinkProvider, Gson gsonProvider,
      DeepLinkHandler handlerProvider,
      StringProvider settingsProvider, UserProfileService workerProvider,
      ServiceNavigator servicesProvider, Router routerProvider, CookieCleaner sessionProvider) {
    // The full package name is needed because the simple name DeepLinkHandler in this file refers
    // to the imported common type.
    return new kz.velreno.ui.module.main.injection.DeepLinkHandler(deepLinkProvider, gsonProvider, handlerProvider, settingsProvider, workerProvider, servicesProvider, routerProvider, sessionProvider);
  }

  @Override
  public kz.velreno.ui.module.main.injection.DeepLinkHandler get() {
    // The providers are called in constructor parameter order, one call each per get(). Reordering
    // them here must be matched by the same change in newInstance.
    return newInstance(deepLinkProvider.get(), gsonProvider.get(), handlerProvider.get(), settingsProvider.get(), workerProvider.get(), servicesProvider.get(), routerProvider.get(), sessionProvider.get());
  }
}
