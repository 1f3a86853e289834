package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.resources.activity.ActivityProvider;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.snackbar.Notifier;

/**
 * Supplies a PermissionChecker through AppModule.provideSearchIndex, which builds a new
 * PermissionManager on each call. The three providers are resolved only inside get().
 */
public final class SearchIndexFactory implements Factory<PermissionChecker> {
  private final AppModule module;

  private final Provider<ActivityProvider> cacheProvider;

  private final Provider<ErrorReporter> httpProvider;

  private final Provider<Notifier> prefsProvider;

  public SearchIndexFactory(AppModule appModule, Provider<ActivityProvider> cacheProvider,
      Provider<ErrorReporter> httpProvider, Provider<Notifier> prefsProvider) {
    this.module = appModule;
    this.cacheProvider = cacheProvider;
    this.httpProvider = httpProvider;
    this.prefsProvider = prefsProvider;
  }

  public static SearchIndexFactory create(AppModule appModule,
      Provider<ActivityProvider> cacheProvider,
      Provider<ErrorReporter> httpProvider,
      Provider<Notifier> prefsProvider) {
    return new SearchIndexFactory(appModule, cacheProvider, httpProvider, prefsProvider);
  }

  /**
   * Static form for callers that already hold the three dependencies. Arguments go to the module
   * in the same order.
   */
  public static PermissionChecker provideSearchIndex(AppModule appModule,
      ActivityProvider cacheStore,
      ErrorReporter httpClient,
      Notifier appSettings) {
    PermissionChecker provideSearchIndex =
        appModule.provideSearchIndex(cacheStore, httpClient, appSettings);
    Preconditions.checkNotNull(provideSearchIndex,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideSearchIndex;
  }

  @Override
  public PermissionChecker get() {
    // Providers are queried left to right: the activity provider first, then the error reporter,
    // then the notifier.
    return provideSearchIndex(module, cacheProvider.get(), httpProvider.get(), prefsProvider.get());
  }
}
