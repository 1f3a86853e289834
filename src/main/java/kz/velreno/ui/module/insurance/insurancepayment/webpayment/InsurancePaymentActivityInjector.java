package kz.velreno.ui.module.insurance.insurancepayment.webpayment;

import kz.velreno.repository.InsuranceRepository;

/**
 * Static setters for the payment activity. Each one writes one field; parameter names don't match
 * field names.
 */
public final class InsurancePaymentActivityInjector {
  public static void injectPaymentSettings(InsurancePaymentActivity instance,
      InsuranceRepository paymentSettings) {
    // Stores the repository in insuranceInteractor.
    instance.insuranceInteractor = paymentSettings;
  }

  public static void injectPaymentNavigator(InsurancePaymentActivity instance,
      InsurancePaymentViewModel paymentNavigator) {
    // Stores the view model in viewModel.
    instance.viewModel = paymentNavigator;
  }

  public static void injectWebClient(InsurancePaymentActivity instance,
      InsurancePaymentWebClient webClient) {
    instance.webViewClient = webClient;
  }
}
