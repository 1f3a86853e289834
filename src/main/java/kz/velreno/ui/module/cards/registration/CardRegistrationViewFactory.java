/*
 * Dagger factory that obtains the CardRegistrationCallback from CardRegistrationModule. The
 * instance method and the static proxy follow the same path, so get() adds nothing beyond holding
 * the module.
 */
package kz.velreno.ui.module.cards.registration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardRegistrationViewFactory implements Factory<CardRegistrationCallback> {
  private final CardRegistrationModule module;

  public CardRegistrationViewFactory(CardRegistrationModule module) {
    this.module = module;
  }

  @Override
  public CardRegistrationCallback get() {
    return proxyProvideView(module);
  }

  public static CardRegistrationViewFactory create(CardRegistrationModule module) {
    return new CardRegistrationViewFactory(module);
  }

  /**
   * Dagger's checkNotNull throws a NullPointerException with this message when the module returns
   * null. A registration screen built with a null activity therefore fails here rather than later
   * inside the WebView client.
   */
  public static CardRegistrationCallback proxyProvideView(CardRegistrationModule instance) {
    return Preconditions
        .checkNotNull(instance.provideCardRegistrationCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
