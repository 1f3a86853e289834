/*
 * Dagger factory that builds an InsurancePaymentWebClient from an InsurancePaymentViewModel and an
 * EnvironmentManager. create stores the two providers. get takes one value from each and passes
 * them to newInstance, which calls the client constructor. Code that already holds both objects
 * can call newInstance itself.
 */
package kz.velreno.ui.module.insurance.insurancepayment.webpayment;

import dagger.internal.Factory;
import javax.inject.Provider;
import kz.velreno.buildinfo.EnvironmentManager;

public final class InsurancePaymentWebClientFactory implements Factory<InsurancePaymentWebClient> {
  private final Provider<InsurancePaymentViewModel> insurancePaymentViewModelProvider;

  private final Provider<EnvironmentManager> environmentManagerProvider;

  public InsurancePaymentWebClientFactory(Provider<InsurancePaymentViewModel> insurancePaymentViewModelProvider,
      Provider<EnvironmentManager> environmentManagerProvider) {
    this.insurancePaymentViewModelProvider = insurancePaymentViewModelProvider;
    this.environmentManagerProvider = environmentManagerProvider;
  }

  public static InsurancePaymentWebClientFactory create(
      Provider<InsurancePaymentViewModel> insurancePaymentViewModelProvider,
      Provider<EnvironmentManager> environmentManagerProvider) {
    return new InsurancePaymentWebClientFactory(insurancePaymentViewModelProvider, environmentManagerProvider);
  }

  /**
   * The parameter named handler is the view model and config is the EnvironmentManager; they are
   * passed to the constructor in that order.
   */
  public static InsurancePaymentWebClient newInstance(InsurancePaymentViewModel handler,
      EnvironmentManager config) {
    return new InsurancePaymentWebClient(handler, config);
  }

  @Override
  public InsurancePaymentWebClient get() {
    // Each call builds a new client and also requests a view model from its provider.
    return newInstance(insurancePaymentViewModelProvider.get(), environmentManagerProvider.get());
  }
}
