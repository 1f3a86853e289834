/*
 * Produces an AnalyticsLogger each time get() runs by resolving four providers and passing the
 * results to AppModule, which adds the App it holds. Nothing is kept between calls, so two get()
 * calls reach the module twice and hand back two separate AnalyticsLoggerImpl objects. The static
 * provideAnalyticsLogger performs the same module call and null check for callers that already
 * hold the four instances.
 */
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

  private final Provider<ActivityProvider> activityProviderProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<RoleInteractor> roleInteractorProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  /**
   * Only stores the providers without calling them, so constructing this factory creates none of
   * the four dependencies.
   */
  public AnalyticsLoggerFactory(AppModule appModule,
      Provider<ActivityProvider> activityProviderProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<RoleInteractor> roleInteractorProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    this.module = appModule;
    this.activityProviderProvider = activityProviderProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.roleInteractorProvider = roleInteractorProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  public static AnalyticsLoggerFactory create(AppModule appModule,
      Provider<ActivityProvider> activityProviderProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<RoleInteractor> roleInteractorProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    return new AnalyticsLoggerFactory(appModule, activityProviderProvider, permissionCheckerProvider, roleInteractorProvider,
        userProfileServiceProvider);
  }

  public static AnalyticsLogger provideAnalyticsLogger(AppModule appModule, ActivityProvider activityProvider,
      PermissionChecker permissionChecker, RoleInteractor roleInteractor,
      UserProfileService userProfileService) {
    AnalyticsLogger provideAnalyticsLogger =
        appModule.provideAnalyticsLogger(activityProvider, permissionChecker, roleInteractor, userProfileService);
    // A null from the module makes checkNotNull throw a NullPointerException carrying this message
    // instead of returning it.
    Preconditions.checkNotNull(provideAnalyticsLogger,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideAnalyticsLogger;
  }

  @Override
  public AnalyticsLogger get() {
    // Providers are called in parameter order, ActivityProvider first and UserProfileService last,
    // so the PermissionChecker is built before the role and profile services; an exception from
    // one stops the later lookups.
    return provideAnalyticsLogger(module,
        activityProviderProvider.get(),
        permissionCheckerProvider.get(),
        roleInteractorProvider.get(),
        userProfileServiceProvider.get());
  }
}
