/*
 * Supplies the payment client by asking CardPaymentModule, which hands back the activity itself;
 * get and the static provideClient give the same result.
 */
package kz.velreno.ui.module.topup.cardpayment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardPaymentClientFactory implements Factory<CardPaymentClient> {
  private final CardPaymentModule module;

  public CardPaymentClientFactory(CardPaymentModule module) {
    this.module = module;
  }

  @Override
  public CardPaymentClient get() {
    return provideClient(module);
  }

  public static CardPaymentClientFactory create(CardPaymentModule module) {
    return new CardPaymentClientFactory(module);
  }

  public static CardPaymentClient provideClient(CardPaymentModule instance) {
    // A null from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
