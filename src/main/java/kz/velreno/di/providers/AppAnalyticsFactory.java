package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.analytics.core.AnalyticsLogger;

/**
 * Supplies AppAnalytics via AppModule.provideJobScheduler, which wraps one AnalyticsLogger into a
 * CompositeAnalytics. Each get() asks the provider for a logger again and builds a new composite.
 */
public final class JobSchedulerFactory implements Factory<AppAnalytics> {
  private final AppModule module;

  private final Provider<AnalyticsLogger> jobRequestProvider;

  public JobSchedulerFactory(AppModule appModule, Provider<AnalyticsLogger> jobRequestProvider) {
    this.module = appModule;
    this.jobRequestProvider = jobRequestProvider;
  }

  public static AppAnalytics provideJobScheduler(AppModule appModule, AnalyticsLogger jobRequestBuilder) {
    AppAnalytics provideJobScheduler =
        appModule.provideJobScheduler(jobRequestBuilder);
    Preconditions.checkNotNull(provideJobScheduler,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideJobScheduler;
  }

  public static JobSchedulerFactory create(AppModule appModule,
      Provider<AnalyticsLogger> jobRequestProvider) {
    return new JobSchedulerFactory(appModule, jobRequestProvider);
  }

  @Override
  public AppAnalytics get() {
    return provideJobScheduler(module, jobRequestProvider.get());
  }
}
