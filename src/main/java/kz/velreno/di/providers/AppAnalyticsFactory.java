/*
 * Turns an AnalyticsLogger into an AppAnalytics by calling AppModule once per get(). Each
 * resulting composite holds whatever logger the provider returned at that moment.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.analytics.core.AnalyticsLogger;

/**
 * Supplies AppAnalytics via AppModule.provideAppAnalytics, which wraps one AnalyticsLogger into a
 * CompositeAnalytics. Each get() asks the provider for a logger again and builds a new composite.
 */
public final class AppAnalyticsFactory implements Factory<AppAnalytics> {
  private final AppModule module;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public AppAnalyticsFactory(AppModule appModule, Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.module = appModule;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static AppAnalytics provideAppAnalytics(AppModule appModule, AnalyticsLogger analyticsLogger) {
    AppAnalytics provideAppAnalytics =
        appModule.provideAppAnalytics(analyticsLogger);
    // A null result triggers a NullPointerException with this message instead of being passed on
    // to the caller.
    Preconditions.checkNotNull(provideAppAnalytics,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideAppAnalytics;
  }

  public static AppAnalyticsFactory create(AppModule appModule,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new AppAnalyticsFactory(appModule, analyticsLoggerProvider);
  }

  @Override
  public AppAnalytics get() {
    // Both the logger lookup and the composite construction happen here on every call, and nothing
    // is reused between calls.
    return provideAppAnalytics(module, analyticsLoggerProvider.get());
  }
}
