/*
 * Builds a PermissionChecker each time get() runs by pulling an ActivityProvider, an ErrorReporter
 * and a Notifier from their providers and passing them to AppModule. No checker is kept between
 * calls. The static providePermissionChecker offers the same module call and null check to callers
 * that already hold the three instances, and create is a static alias for the constructor.
 */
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

  private final Provider<ActivityProvider> activityProviderProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<Notifier> notifierProvider;

  /**
   * Stores the three providers exactly as given, without calling any of them.
   */
  public PermissionCheckerFactory(AppModule appModule, Provider<ActivityProvider> activityProviderProvider,
      Provider<ErrorReporter> errorReporterProvider, Provider<Notifier> notifierProvider) {
    this.module = appModule;
    this.activityProviderProvider = activityProviderProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.notifierProvider = notifierProvider;
  }

  public static PermissionCheckerFactory create(AppModule appModule,
      Provider<ActivityProvider> activityProviderProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<Notifier> notifierProvider) {
    return new PermissionCheckerFactory(appModule, activityProviderProvider, errorReporterProvider, notifierProvider);
  }

  public static PermissionChecker providePermissionChecker(AppModule appModule,
      ActivityProvider activityProvider,
      ErrorReporter errorReporter,
      Notifier notifier) {
    PermissionChecker providePermissionChecker =
        appModule.providePermissionChecker(activityProvider, errorReporter, notifier);
    // checkNotNull turns a null from the module into a NullPointerException with this message.
    Preconditions.checkNotNull(providePermissionChecker,
        "Cannot return null from a non-@Nullable @Provides method");
    return providePermissionChecker;
  }

  @Override
  public PermissionChecker get() {
    // Dependencies are fetched in argument order: ActivityProvider, then ErrorReporter, then
    // Notifier. An exception from one stops the later lookups, and no PermissionManager is built.
    return providePermissionChecker(module, activityProviderProvider.get(), errorReporterProvider.get(), notifierProvider.get());
  }
}
