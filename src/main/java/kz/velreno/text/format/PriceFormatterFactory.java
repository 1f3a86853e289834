/*
 * Supplies PriceFormatter instances for dagger. get builds a formatter with the no-argument
 * constructor, then sets its StringProvider field through PriceFormatterInjector.
 */
package kz.velreno.text.format;

import dagger.internal.Factory;
import javax.inject.Provider;

import kz.velreno.core.settings.StringProvider;

public final class PriceFormatterFactory implements Factory<PriceFormatter> {
  private final Provider<StringProvider> stringProviderProvider;

  public PriceFormatterFactory(Provider<StringProvider> stringProviderProvider) {
    this.stringProviderProvider = stringProviderProvider;
  }

  public static PriceFormatterFactory create(Provider<StringProvider> stringProviderProvider) {
    return new PriceFormatterFactory(stringProviderProvider);
  }

  /**
   * Returns an uninjected formatter, whose resources field stays null until injectResources is
   * called.
   */
  public static PriceFormatter newInstance() {
    return new PriceFormatter();
  }

  @Override
  public PriceFormatter get() {
    // Each call builds a new formatter and fetches a fresh StringProvider from the stringProviderProvider.
    PriceFormatter instance = newInstance();
    PriceFormatterInjector.injectResources(instance, stringProviderProvider.get());
    return instance;
  }
}
