/*
 * Supplies BillValidator objects for Dagger. create stores a provider of StringProvider, and get
 * passes that provider's value to the static newInstance, which calls the BillValidator
 * constructor.
 */
package kz.velreno.viewmodel.factory;

import dagger.internal.Factory;
import javax.inject.Provider;

import kz.velreno.core.settings.StringProvider;

/**
 * Dagger factory for BillValidator. Each get() builds a new instance and reads the StringProvider
 * at that moment.
 */
public final class BillValidatorFactory implements Factory<BillValidator> {
  private final Provider<StringProvider> stringProviderProvider;

  public BillValidatorFactory(Provider<StringProvider> stringProviderProvider) {
    this.stringProviderProvider = stringProviderProvider;
  }

  public static BillValidatorFactory create(Provider<StringProvider> stringProviderProvider) {
    return new BillValidatorFactory(stringProviderProvider);
  }

  /**
   * Static, so code that already holds a StringProvider can build a BillValidator without a
   * factory instance.
   */
  public static BillValidator newInstance(StringProvider stringProvider) {
    return new BillValidator(stringProvider);
  }

  @Override
  public BillValidator get() {
    return newInstance(stringProviderProvider.get());
  }
}
