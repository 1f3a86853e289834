package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.analytics.core.AnalyticsLogger;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.resources.activity.ActivityProvider;
import kz.velreno.core.system.permissions.PermissionChecker;

/**
 * Supplies AnalyticsLogger via AppModule.provideAnalyticsLogger, which builds AnalyticsLoggerImpl from
 * the App and four dependencies. One of them, PermissionChecker, needs ErrorReporter.
 * ErrorReporter reaches back to this logger only through Lazy, which is what keeps the chain
 * resolvable.
 */
public final class AnalyticsLoggerFactory implements Factory<AnalyticsLogger> {
  private final AppModule module;

  private final Provider<ActivityProvider> cacheProvider;

  private final Provider<PermissionChecker> searchProvider;

  private final Provider<RoleInteractor> sessionProvider;

  private final Provider<UserProfileService> queueProvider;

  public AnalyticsLoggerFactory(AppModule appModule,
      Provider<ActivityProvider> cacheProvider,
      Provider<PermissionChecker> searchProvider,
      Provider<RoleInteractor> sessionProvider,
      Provider<UserProfileService> queueProvider) {
    this.module = appModule;
    this.cacheProvider = cacheProvider;
    this.searchProvider = searchProvider;
    this.sessionProvider = sessionProvider;
    this.queueProvider = queueProvider;
  }

  public static AnalyticsLoggerFactory create(AppModule appModule,
      Provider<ActivityProvider> cacheProvider,
      Provider<PermissionChecker> searchProvider,
      Provider<RoleInteractor> sessionProvider,
      Provider<UserProfileService> queueProvider) {
    return new AnalyticsLoggerFactory(appModule, cacheProvider, searchProvider, sessionProvider,
        queueProvider);
  }

  /**
   * Static form taking already resolved dependencies in the module method's parameter order.
   */
  public static AnalyticsLogger provideAnalyticsLogger(AppModule appModule, ActivityProvider cacheStore,
      PermissionChecker searchIndex, RoleInteractor sessionStore,
      UserProfileService queueManager) {
    AnalyticsLogger provideAnalyticsLogger =
        appModule.provideAnalyticsLogger(cacheStore, searchIndex, sessionStore, queueManager);
    Preconditions.checkNotNull(provideAnalyticsLogger,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideAnalyticsLogger;
  }

  @Override
  public AnalyticsLogger get() {
    // Providers are resolved left to right on every get().
    return provideAnalyticsLogger(module,
        cacheProvider.get(),
        searchProvider.get(),
        sessionProvider.get(),
        queueProvider.get());
  }
}
