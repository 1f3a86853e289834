/*
 * Creates a Notifier on every get() call by resolving an ActivityProvider and a StringProvider and
 * handing both to AppModule. The static provideNotifier runs the same module call and null check
 * for callers that already hold both dependencies. The static create is equivalent to calling the
 * constructor.
 */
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

  private final Provider<ActivityProvider> activityProviderProvider;

  private final Provider<StringProvider> stringProviderProvider;

  public NotifierFactory(AppModule appModule,
      Provider<ActivityProvider> activityProviderProvider,
      Provider<StringProvider> stringProviderProvider) {
    this.module = appModule;
    this.activityProviderProvider = activityProviderProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  public static NotifierFactory create(AppModule appModule,
      Provider<ActivityProvider> activityProviderProvider,
      Provider<StringProvider> stringProviderProvider) {
    return new NotifierFactory(appModule, activityProviderProvider, stringProviderProvider);
  }

  public static Notifier provideNotifier(AppModule appModule, ActivityProvider activityProvider,
      StringProvider stringProvider) {
    Notifier provideNotifier =
        appModule.provideNotifier(activityProvider, stringProvider);
    // A null from the module is rejected with a NullPointerException carrying this message.
    Preconditions.checkNotNull(provideNotifier,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideNotifier;
  }

  @Override
  public Notifier get() {
    // The ActivityProvider is fetched before the StringProvider because Java evaluates arguments
    // left to right; if the first lookup throws, the second is skipped.
    return provideNotifier(module, activityProviderProvider.get(), stringProviderProvider.get());
  }
}
