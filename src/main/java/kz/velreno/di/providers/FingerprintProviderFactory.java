/*
 * Obtains a FingerprintProvider from AppModule.provideFingerprintProvider each time get runs. The
 * static provide does the call and the null check, and create only wraps the constructor.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.fingerprint.FingerprintProvider;

/**
 * Supplies the FingerprintProvider returned by AppModule.provideFingerprintProvider, with no cached value.
 */
public final class FingerprintProviderFactory implements Factory<FingerprintProvider> {
  private final AppModule module;

  public FingerprintProviderFactory(AppModule module) {
    this.module = module;
  }

  public static FingerprintProviderFactory create(AppModule module) {
    return new FingerprintProviderFactory(module);
  }

  public static FingerprintProvider provide(AppModule instance) {
    // checkNotNull returns the module's object unchanged, or throws NullPointerException with the
    // fixed message if it is null.
    return Preconditions.checkNotNull(instance.provideFingerprintProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FingerprintProvider get() {
    return provide(module);
  }
}
