/*
 * Dagger factory that builds a bare CardRegistrationWebViewClient and then fills its view model
 * and callback fields through the injector. The providers are called on every get(), so each
 * client receives whatever instances those providers supply at that moment.
 */
package kz.velreno.ui.module.cards.registration;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardRegistrationWebViewClientFactory implements
    Factory<CardRegistrationWebViewClient> {
  private final Provider<CardRegistrationViewModel> viewModelProvider;

  private final Provider<CardRegistrationCallback> callbackProvider;

  public CardRegistrationWebViewClientFactory(
      Provider<CardRegistrationViewModel> viewModelProvider,
      Provider<CardRegistrationCallback> callbackProvider) {
    this.viewModelProvider = viewModelProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public CardRegistrationWebViewClient get() {
    // Field injection has to follow construction because the client has no constructor parameters.
    CardRegistrationWebViewClient instance = newInstance();
    CardRegistrationWebViewClientInjector.injectViewModel(instance, viewModelProvider.get());
    // injectView assigns the callback field.
    CardRegistrationWebViewClientInjector.injectView(instance, callbackProvider.get());
    return instance;
  }

  public static CardRegistrationWebViewClientFactory create(
      Provider<CardRegistrationViewModel> viewModelProvider,
      Provider<CardRegistrationCallback> callbackProvider) {
    return new CardRegistrationWebViewClientFactory(viewModelProvider, callbackProvider);
  }

  /**
   * Returns a client with null viewModel and callback. Callers that skip get() must inject both
   * fields themselves.
   */
  public static CardRegistrationWebViewClient newInstance() {
    return new CardRegistrationWebViewClient();
  }
}
