/*
 * Gets a SoundPlayer for each get() by fetching an ErrorReporter and passing it to AppModule,
 * which pairs it with the App; a null result is rejected.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.sound.SoundPlayer;

/**
 * Supplies SoundPlayer via AppModule.provideSoundPlayer, which builds a SoundEffectPlayer from the
 * App and an ErrorReporter.
 */
public final class SoundPlayerFactory implements Factory<SoundPlayer> {
  private final AppModule module;

  private final Provider<ErrorReporter> errorReporterProvider;

  public SoundPlayerFactory(AppModule appModule, Provider<ErrorReporter> errorReporterProvider) {
    this.module = appModule;
    this.errorReporterProvider = errorReporterProvider;
  }

  public static SoundPlayerFactory create(AppModule appModule,
      Provider<ErrorReporter> errorReporterProvider) {
    return new SoundPlayerFactory(appModule, errorReporterProvider);
  }

  public static SoundPlayer provideSoundPlayer(AppModule appModule,
      ErrorReporter errorReporter) {
    SoundPlayer provideSoundPlayer =
        appModule.provideSoundPlayer(errorReporter);
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    Preconditions.checkNotNull(provideSoundPlayer,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideSoundPlayer;
  }

  @Override
  public SoundPlayer get() {
    // The ErrorReporter is fetched anew on every call, and a new player is built each time through
    // AppModule.
    return provideSoundPlayer(module, errorReporterProvider.get());
  }
}
