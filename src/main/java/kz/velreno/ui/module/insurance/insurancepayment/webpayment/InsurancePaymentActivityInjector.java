/*
 * Static setters that fill an InsurancePaymentActivity's fields with a repository, a view model
 * and a web client. Each writes exactly one field with no checks, so values are stored as given.
 */
package kz.velreno.ui.module.insurance.insurancepayment.webpayment;

import kz.velreno.repository.InsuranceRepository;

public final class InsurancePaymentActivityInjector {
  /**
   * The InsuranceRepository goes into the field named insuranceInteractor.
   */
  public static void injectInsuranceInteractor(InsurancePaymentActivity instance,
      InsuranceRepository insuranceInteractor) {
    instance.insuranceInteractor = insuranceInteractor;
  }

  public static void injectViewModel(InsurancePaymentActivity instance,
      InsurancePaymentViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectWebViewClient(InsurancePaymentActivity instance,
      InsurancePaymentWebClient webViewClient) {
    instance.webViewClient = webViewClient;
  }
}
