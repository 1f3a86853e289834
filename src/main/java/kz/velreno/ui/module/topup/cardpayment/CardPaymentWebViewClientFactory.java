package kz.velreno.ui.module.topup.cardpayment;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a client bound to the view model and the payment client. The response is set by the
 * activity before the client handles navigation.
 */
public final class CardPaymentWebViewClientFactory implements Factory<CardPaymentWebViewClient> {
  private final Provider<CardPaymentViewModel> viewModelProvider;

  private final Provider<CardPaymentClient> clientProvider;

  public CardPaymentWebViewClientFactory(Provider<CardPaymentViewModel> viewModelProvider,
      Provider<CardPaymentClient> clientProvider) {
    this.viewModelProvider = viewModelProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CardPaymentWebViewClient get() {
    CardPaymentWebViewClient instance = new CardPaymentWebViewClient();
    instance.viewModel = viewModelProvider.get();
    instance.client = clientProvider.get();
    return instance;
  }

  public static CardPaymentWebViewClientFactory create(Provider<CardPaymentViewModel> viewModelProvider,
      Provider<CardPaymentClient> clientProvider) {
    return new CardPaymentWebViewClientFactory(viewModelProvider, clientProvider);
  }
}
