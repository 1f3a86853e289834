package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.fingerprint.FingerprintProvider;

/**
 * Supplies the FingerprintProvider returned by AppModule.provideDeviceInfo, with no cached value.
 */
public final class AnalyticsTrackerFactory implements Factory<FingerprintProvider> {
  private final AppModule module;

  public AnalyticsTrackerFactory(AppModule module) {
    this.module = module;
  }

  public static AnalyticsTrackerFactory create(AppModule module) {
    return new AnalyticsTrackerFactory(module);
  }

  public static FingerprintProvider provide(AppModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideDeviceInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FingerprintProvider get() {
    return provide(module);
  }
}
