package kz.velreno.viewmodel.factory;

import dagger.internal.Factory;
import javax.inject.Provider;

import kz.velreno.core.settings.StringProvider;

/**
 * Dagger factory for BillValidator. Each get() builds a new instance and reads the StringProvider
 * at that moment.
 */
public final class FormViewModelFactory implements Factory<BillValidator> {
  private final Provider<StringProvider> provider;

  public FormViewModelFactory(Provider<StringProvider> provider) {
    this.provider = provider;
  }

  public static FormViewModelFactory create(Provider<StringProvider> provider) {
    return new FormViewModelFactory(provider);
  }

  public static BillValidator newInstance(StringProvider stringProvider) {
    return new BillValidator(stringProvider);
  }

  @Override
  public BillValidator get() {
    return newInstance(provider.get());
  }
}
