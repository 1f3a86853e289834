package kz.velreno;

import k.a.a;

import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.UserProfileService;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.ui.common.crypto.CryptoHelper;

/**
 * Builds a new HomeScreenPresenter on every get(). The field names do not match their types:
 * configProvider supplies AppLifecycle, and storeProvider supplies CryptoHelper.
 */
public final class ServiceFactory implements h.b.c_2<HomeScreenPresenter> {
  private final a<AppLifecycle> configProvider;

  private final a<AppUpdateManager> repositoryProvider;

  private final a<AnalyticsPrefs> clientProvider;

  private final a<CryptoHelper> storeProvider;

  private final a<ServerConfigRepository> dispatcherProvider;

  private final a<StartupDataStore> cacheProvider;

  private final a<UserProfileService> sessionProvider;

  public ServiceFactory(a<AppLifecycle> configProvider, a<AppUpdateManager> repositoryProvider, a<AnalyticsPrefs> clientProvider, a<CryptoHelper> storeProvider, a<ServerConfigRepository> dispatcherProvider, a<StartupDataStore> cacheProvider, a<UserProfileService> sessionProvider) {
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ServiceFactory create(a<AppLifecycle> configProvider, a<AppUpdateManager> repositoryProvider, a<AnalyticsPrefs> clientProvider, a<CryptoHelper> storeProvider, a<ServerConfigRepository> dispatcherProvider, a<StartupDataStore> cacheProvider, a<UserProfileService> sessionProvider) {
    return new ServiceFactory(configProvider, repositoryProvider, clientProvider, storeProvider, dispatcherProvider, cacheProvider, sessionProvider);
  }

  /**
   * The argument order must match the HomeScreenPresenter constructor exactly, since several of
   * the types are unrelated and easily swapped.
   */
  public static HomeScreenPresenter newInstance(AppLifecycle appLifecycle, AppUpdateManager appUpdateManager, AnalyticsPrefs analyticsPrefs, h.a<CryptoHelper> cryptoHelperProvider, ServerConfigRepository serverConfigRepository, StartupDataStore startupDataStore, UserProfileService userProfileService) {
    return new HomeScreenPresenter(appLifecycle, appUpdateManager, analyticsPrefs, cryptoHelperProvider, serverConfigRepository, startupDataStore, userProfileService);
  }

  @Override
  public HomeScreenPresenter get() {
    // storeProvider is not called here; it is passed on wrapped by h.b.b.a, while every other
    // provider is resolved at build time.
    return newInstance(configProvider.get(), repositoryProvider.get(), clientProvider.get(), h.b.b.a(storeProvider), dispatcherProvider.get(), cacheProvider.get(), sessionProvider.get());
  }
}
