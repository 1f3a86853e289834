package kz.velreno.ui.module.insurance.insurancepayment.webpayment;

import dagger.internal.Factory;
import javax.inject.Provider;
import kz.velreno.buildinfo.EnvironmentManager;

/**
 * Builds a new web client on every get(). Any sharing must come from the providers passed in.
 */
public final class InsurancePaymentWebClientFactory implements Factory<InsurancePaymentWebClient> {
  private final Provider<InsurancePaymentViewModel> handlerProvider;

  private final Provider<EnvironmentManager> configProvider;

  public InsurancePaymentWebClientFactory(Provider<InsurancePaymentViewModel> handlerProvider,
      Provider<EnvironmentManager> configProvider) {
    this.handlerProvider = handlerProvider;
    this.configProvider = configProvider;
  }

  public static InsurancePaymentWebClientFactory create(
      Provider<InsurancePaymentViewModel> handlerProvider,
      Provider<EnvironmentManager> configProvider) {
    return new InsurancePaymentWebClientFactory(handlerProvider, configProvider);
  }

  public static InsurancePaymentWebClient newInstance(InsurancePaymentViewModel handler,
      EnvironmentManager config) {
    return new InsurancePaymentWebClient(handler, config);
  }

  @Override
  public InsurancePaymentWebClient get() {
    // Resolves both providers on each call, in the constructor's argument order.
    return newInstance(handlerProvider.get(), configProvider.get());
  }
}
