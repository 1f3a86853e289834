package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.resources.activity.ActivityProvider;
import kz.velreno.snackbar.Notifier;

/**
 * Supplies Notifier via AppModule.provideJobProcessor, which builds a SnackbarNotifier from an
 * ActivityProvider and a StringProvider.
 */
public final class JobProcessorFactory implements Factory<Notifier> {
  private final AppModule module;

  private final Provider<ActivityProvider> cacheProvider;

  private final Provider<StringProvider> settingsProvider;

  public JobProcessorFactory(AppModule appModule,
      Provider<ActivityProvider> cacheProvider,
      Provider<StringProvider> settingsProvider) {
    this.module = appModule;
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
  }

  public static JobProcessorFactory create(AppModule appModule,
      Provider<ActivityProvider> cacheProvider,
      Provider<StringProvider> settingsProvider) {
    return new JobProcessorFactory(appModule, cacheProvider, settingsProvider);
  }

  /**
   * Static form for callers that already hold both dependencies. A null from the module throws
   * NullPointerException instead of reaching the caller.
   */
  public static Notifier provideJobProcessor(AppModule appModule, ActivityProvider cacheStore,
      StringProvider appSettings) {
    Notifier provideJobProcessor =
        appModule.provideJobProcessor(cacheStore, appSettings);
    Preconditions.checkNotNull(provideJobProcessor,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideJobProcessor;
  }

  @Override
  public Notifier get() {
    // Both providers are resolved on every call.
    return provideJobProcessor(module, cacheProvider.get(), settingsProvider.get());
  }
}
