/*
 * Supplies HomeScreenPresenter instances to the Dagger graph from seven stored providers, one per
 * constructor argument. create only wraps the constructor, and newInstance is the plain
 * constructor call that get uses after pulling each dependency; a caller that already holds the
 * objects can call newInstance directly. Argument order is the same across the constructor,
 * create, newInstance and the presenter constructor, so a new dependency must go in at the same
 * position in all four.
 */
package kz.velreno;

import javax.inject.Provider;

import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.UserProfileService;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;

/**
 * Builds a new HomeScreenPresenter on every get().
 */
public final class ServiceFactory implements dagger.internal.Factory<HomeScreenPresenter> {
  private final Provider<AppLifecycle> appLifecycleProvider;

  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  private final Provider<AnalyticsPrefs> analyticsPrefsProvider;

  /**
   * Kept as a Provider rather than a resolved value so get can hand the presenter a dagger.Lazy;
   * DoubleCheck.lazy makes that Lazy call this provider at most once and reuse the result.
   */
  private final Provider<CryptoHelper> cryptoHelperProvider;

  private final Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  private final Provider<StartupDataStore> startupDataStoreProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is built until get runs.
   */
  public ServiceFactory(Provider<AppLifecycle> appLifecycleProvider, Provider<AppUpdateManager> appUpdateManagerProvider, Provider<AnalyticsPrefs> analyticsPrefsProvider, Provider<CryptoHelper> cryptoHelperProvider, Provider<ServerConfigRepository> serverConfigRepositoryProvider, Provider<StartupDataStore> startupDataStoreProvider, Provider<UserProfileService> userProfileServiceProvider) {
    this.appLifecycleProvider = appLifecycleProvider;
    this.appUpdateManagerProvider = appUpdateManagerProvider;
    this.analyticsPrefsProvider = analyticsPrefsProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
    this.serverConfigRepositoryProvider = serverConfigRepositoryProvider;
    this.startupDataStoreProvider = startupDataStoreProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  /**
   * Each call returns a new factory; it adds no caching of its own.
   */
  public static ServiceFactory create(Provider<AppLifecycle> appLifecycleProvider, Provider<AppUpdateManager> appUpdateManagerProvider, Provider<AnalyticsPrefs> analyticsPrefsProvider, Provider<CryptoHelper> cryptoHelperProvider, Provider<ServerConfigRepository> serverConfigRepositoryProvider, Provider<StartupDataStore> startupDataStoreProvider, Provider<UserProfileService> userProfileServiceProvider) {
    return new ServiceFactory(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider, userProfileServiceProvider);
  }

  /**
   * Takes the CryptoHelper as a dagger.Lazy, so building it waits until the presenter first calls
   * get on that Lazy.
   */
  public static HomeScreenPresenter newInstance(AppLifecycle appLifecycle, AppUpdateManager appUpdateManager, AnalyticsPrefs analyticsPrefs, dagger.Lazy<CryptoHelper> cryptoHelperProvider, ServerConfigRepository serverConfigRepository, StartupDataStore startupDataStore, UserProfileService userProfileService) {
    return new HomeScreenPresenter(appLifecycle, appUpdateManager, analyticsPrefs, cryptoHelperProvider, serverConfigRepository, startupDataStore, userProfileService);
  }

  @Override
  public HomeScreenPresenter get() {
    // cryptoHelperProvider is not called here; it is passed on wrapped by DoubleCheck.lazy, while every other
    // provider is resolved at build time.
    return newInstance(appLifecycleProvider.get(), appUpdateManagerProvider.get(), analyticsPrefsProvider.get(), dagger.internal.DoubleCheck.lazy(cryptoHelperProvider), serverConfigRepositoryProvider.get(), startupDataStoreProvider.get(), userProfileServiceProvider.get());
  }
}
