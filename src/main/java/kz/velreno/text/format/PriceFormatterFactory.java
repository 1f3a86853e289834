package kz.velreno.text.format;

import dagger.internal.Factory;
import javax.inject.Provider;

import kz.velreno.core.settings.StringProvider;

public final class PriceFormatterFactory implements Factory<PriceFormatter> {
  private final Provider<StringProvider> provider;

  public PriceFormatterFactory(Provider<StringProvider> provider) {
    this.provider = provider;
  }

  public static PriceFormatterFactory create(Provider<StringProvider> provider) {
    return new PriceFormatterFactory(provider);
  }

  /**
   * Returns a formatter whose resources field is still null.
   */
  public static PriceFormatter newInstance() {
    return new PriceFormatter();
  }

  @Override
  public PriceFormatter get() {
    // Each call builds a new formatter and fetches a fresh StringProvider from the provider.
    PriceFormatter instance = newInstance();
    PriceFormatterInjector.injectResources(instance, provider.get());
    return instance;
  }
}
