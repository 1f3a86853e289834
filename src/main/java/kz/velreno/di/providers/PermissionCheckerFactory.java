package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.resources.activity.ActivityProvider;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.snackbar.Notifier;

/**
 * Supplies a PermissionChecker through AppModule.providePermissionChecker, which builds a new
 * PermissionManager on each call. The three providers are resolved only inside get().
 */
public final class PermissionCheckerFactory implements Factory<PermissionChecker> {
  private final AppModule module;

  private final Provider<ActivityProvider> cacheProvider;

  private final Provider<ErrorReporter> httpProvider;

  private final Provider<Notifier> prefsProvider;

  public PermissionCheckerFactory(AppModule appModule, Provider<ActivityProvider> cacheProvider,
      Provider<ErrorReporter> httpProvider, Provider<Notifier> prefsProvider) {
    this.module = appModule;
    this.cacheProvider = cacheProvider;
    this.httpProvider = httpProvider;
    this.prefsProvider = prefsProvider;
  }

  public static PermissionCheckerFactory create(AppModule appModule,
      Provider<ActivityProvider> cacheProvider,
      Provider<ErrorReporter> httpProvider,
      Provider<Notifier> prefsProvider) {
    return new PermissionCheckerFactory(appModule, cacheProvider, httpProvider, prefsProvider);
  }

  /**
   * Static form for callers that already hold the three dependencies. Arguments go to the module
   * in the same order.
   */
  public static PermissionChecker providePermissionChecker(AppModule appModule,
      ActivityProvider cacheStore,
      ErrorReporter httpClient,
      Notifier appSettings) {
    PermissionChecker providePermissionChecker =
        appModule.providePermissionChecker(cacheStore, httpClient, appSettings);
    Preconditions.checkNotNull(providePermissionChecker,
        "Cannot return null from a non-@Nullable @Provides method");
    return providePermissionChecker;
  }

  @Override
  public PermissionChecker get() {
    // Providers are queried left to right: the activity provider first, then the error reporter,
    // then the notifier.
    return providePermissionChecker(module, cacheProvider.get(), httpProvider.get(), prefsProvider.get());
  }
}
