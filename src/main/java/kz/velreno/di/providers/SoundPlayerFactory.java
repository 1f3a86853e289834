package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.sound.SoundPlayer;

/**
 * Supplies SoundPlayer via AppModule.provideWidgetState, which builds a SoundEffectPlayer from the
 * App and an ErrorReporter.
 */
public final class OptionsStoreFactory implements Factory<SoundPlayer> {
  private final AppModule module;

  private final Provider<ErrorReporter> dispatcherProvider;

  public OptionsStoreFactory(AppModule appModule, Provider<ErrorReporter> dispatcherProvider) {
    this.module = appModule;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static OptionsStoreFactory create(AppModule appModule,
      Provider<ErrorReporter> dispatcherProvider) {
    return new OptionsStoreFactory(appModule, dispatcherProvider);
  }

  public static SoundPlayer provideOptionsStore(AppModule appModule,
      ErrorReporter httpClient) {
    SoundPlayer provideWidgetState =
        appModule.provideWidgetState(httpClient);
    // A null from the module throws NullPointerException instead of being returned.
    Preconditions.checkNotNull(provideWidgetState,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideWidgetState;
  }

  @Override
  public SoundPlayer get() {
    return provideOptionsStore(module, dispatcherProvider.get());
  }
}
