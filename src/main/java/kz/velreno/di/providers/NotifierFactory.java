package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.resources.activity.ActivityProvider;
import kz.velreno.snackbar.Notifier;

/**
 * Supplies Notifier via AppModule.provideNotifier, which builds a SnackbarNotifier from an
 * ActivityProvider and a StringProvider.
 */
public final class NotifierFactory implements Factory<Notifier> {
  private final AppModule module;

  private final Provider<ActivityProvider> cacheProvider;

  private final Provider<StringProvider> settingsProvider;

  public NotifierFactory(AppModule appModule,
      Provider<ActivityProvider> cacheProvider,
      Provider<StringProvider> settingsProvider) {
    this.module = appModule;
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
  }

  public static NotifierFactory create(AppModule appModule,
      Provider<ActivityProvider> cacheProvider,
      Provider<StringProvider> settingsProvider) {
    return new NotifierFactory(appModule, cacheProvider, settingsProvider);
  }

  /**
   * Static form for callers that already hold both dependencies. A null from the module throws
   * NullPointerException instead of reaching the caller.
   */
  public static Notifier provideNotifier(AppModule appModule, ActivityProvider cacheStore,
      StringProvider appSettings) {
    Notifier provideNotifier =
        appModule.provideNotifier(cacheStore, appSettings);
    Preconditions.checkNotNull(provideNotifier,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideNotifier;
  }

  @Override
  public Notifier get() {
    // Both providers are resolved on every call.
    return provideNotifier(module, cacheProvider.get(), settingsProvider.get());
  }
}
