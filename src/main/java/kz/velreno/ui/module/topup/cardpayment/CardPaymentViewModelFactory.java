/*
 * Builds a CardPaymentViewModel on each get, taking the component from the provider at that
 * moment; the constructor calls onConfigured on it, so the provider must yield a non-null
 * component.
 */
package kz.velreno.ui.module.topup.cardpayment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardPaymentViewModelFactory implements Factory<CardPaymentViewModel> {
  private final Provider<CardPaymentInjector> injectorProvider;

  public CardPaymentViewModelFactory(Provider<CardPaymentInjector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public CardPaymentViewModel get() {
    return newInstance(injectorProvider.get());
  }

  public static CardPaymentViewModelFactory create(Provider<CardPaymentInjector> injectorProvider) {
    return new CardPaymentViewModelFactory(injectorProvider);
  }

  public static CardPaymentViewModel newInstance(CardPaymentInjector injector) {
    // Each call makes a separate instance that registers itself with the given injector.
    return new CardPaymentViewModel(injector);
  }
}
