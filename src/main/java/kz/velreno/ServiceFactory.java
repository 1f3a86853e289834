package kz.velreno;

import javax.inject.Provider;

import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.UserProfileService;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;

/**
 * Builds a new HomeScreenPresenter on every get(). The field names do not match their types:
 * configProvider supplies AppLifecycle, and storeProvider supplies CryptoHelper.
 */
public final class ServiceFactory implements dagger.internal.Factory<HomeScreenPresenter> {
  private final Provider<AppLifecycle> configProvider;

  private final Provider<AppUpdateManager> repositoryProvider;

  private final Provider<AnalyticsPrefs> clientProvider;

  private final Provider<CryptoHelper> storeProvider;

  private final Provider<ServerConfigRepository> dispatcherProvider;

  private final Provider<StartupDataStore> cacheProvider;

  private final Provider<UserProfileService> sessionProvider;

  public ServiceFactory(Provider<AppLifecycle> configProvider, Provider<AppUpdateManager> repositoryProvider, Provider<AnalyticsPrefs> clientProvider, Provider<CryptoHelper> storeProvider, Provider<ServerConfigRepository> dispatcherProvider, Provider<StartupDataStore> cacheProvider, Provider<UserProfileService> sessionProvider) {
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ServiceFactory create(Provider<AppLifecycle> configProvider, Provider<AppUpdateManager> repositoryProvider, Provider<AnalyticsPrefs> clientProvider, Provider<CryptoHelper> storeProvider, Provider<ServerConfigRepository> dispatcherProvider, Provider<StartupDataStore> cacheProvider, Provider<UserProfileService> sessionProvider) {
    return new ServiceFactory(configProvider, repositoryProvider, clientProvider, storeProvider, dispatcherProvider, cacheProvider, sessionProvider);
  }

  /**
   * The argument order must match the HomeScreenPresenter constructor exactly, since several of
   * the types are unrelated and easily swapped.
   */
  public static HomeScreenPresenter newInstance(AppLifecycle appLifecycle, AppUpdateManager appUpdateManager, AnalyticsPrefs analyticsPrefs, dagger.Lazy<CryptoHelper> cryptoHelperProvider, ServerConfigRepository serverConfigRepository, StartupDataStore startupDataStore, UserProfileService userProfileService) {
    return new HomeScreenPresenter(appLifecycle, appUpdateManager, analyticsPrefs, cryptoHelperProvider, serverConfigRepository, startupDataStore, userProfileService);
  }

  @Override
  public HomeScreenPresenter get() {
    // storeProvider is not called here; it is passed on wrapped by DoubleCheck.lazy, while every other
    // provider is resolved at build time.
    return newInstance(configProvider.get(), repositoryProvider.get(), clientProvider.get(), dagger.internal.DoubleCheck.lazy(storeProvider), dispatcherProvider.get(), cacheProvider.get(), sessionProvider.get());
  }
}
