/*
 * Supplies a LocaleManager by calling AppModule with an ActivityProvider and a deferred
 * DateFormatter. get() resolves the ActivityProvider at once and wraps dateFormatterProvider with
 * DoubleCheck.lazy. The static provideLocaleManager then calls the module and null-checks its
 * result.
 */
package kz.velreno.di.providers;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.resources.activity.ActivityProvider;
import kz.velreno.locale.LocaleManager;
import kz.velreno.datetime.DateFormatter;

/**
 * Supplies LocaleManager through AppModule.provideLocaleManager. ActivityProvider is resolved at
 * once, but DateFormatter only when it is first needed.
 */
public final class LocaleManagerFactory implements Factory<LocaleManager> {
  private final AppModule module;

  private final Provider<ActivityProvider> activityProviderProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  public LocaleManagerFactory(AppModule module,
      Provider<ActivityProvider> activityProviderProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    this.module = module;
    this.activityProviderProvider = activityProviderProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  public static LocaleManagerFactory create(AppModule module,
      Provider<ActivityProvider> activityProviderProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    return new LocaleManagerFactory(module, activityProviderProvider, dateFormatterProvider);
  }

  public static LocaleManager provideLocaleManager(AppModule instance,
      ActivityProvider activityProvider, Lazy<DateFormatter> dateFormatterLazy) {
    return Preconditions.checkNotNull(instance.provideLocaleManager(activityProvider, dateFormatterLazy), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LocaleManager get() {
    // The Lazy from DoubleCheck.lazy queries dateFormatterProvider at most once, on its first
    // get(), and returns the same DateFormatter afterwards. If the module never reads it, the
    // provider is not queried for this call.
    return provideLocaleManager(module, activityProviderProvider.get(), DoubleCheck.lazy(dateFormatterProvider));
  }
}
