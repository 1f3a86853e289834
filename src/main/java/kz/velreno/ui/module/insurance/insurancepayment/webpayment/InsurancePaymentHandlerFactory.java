/*
 * Dagger factory that builds an InsurancePaymentViewModel from an InsurancePaymentComponent and a
 * PaymentResultHandler. create wraps the two providers. get pulls one value from each provider and
 * hands them to newInstance, which calls the view model constructor. newInstance can also be
 * called directly when both dependencies are already at hand.
 */
package kz.velreno.ui.module.insurance.insurancepayment.webpayment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InsurancePaymentHandlerFactory implements Factory<InsurancePaymentViewModel> {
  private final Provider<InsurancePaymentComponent> insurancePaymentComponentProvider;

  private final Provider<PaymentResultHandler> paymentResultHandlerProvider;

  public InsurancePaymentHandlerFactory(Provider<InsurancePaymentComponent> insurancePaymentComponentProvider,
      Provider<PaymentResultHandler> paymentResultHandlerProvider) {
    this.insurancePaymentComponentProvider = insurancePaymentComponentProvider;
    this.paymentResultHandlerProvider = paymentResultHandlerProvider;
  }

  public static InsurancePaymentHandlerFactory create(
      Provider<InsurancePaymentComponent> insurancePaymentComponentProvider,
      Provider<PaymentResultHandler> paymentResultHandlerProvider) {
    return new InsurancePaymentHandlerFactory(insurancePaymentComponentProvider, paymentResultHandlerProvider);
  }

  public static InsurancePaymentViewModel newInstance(InsurancePaymentComponent insurancePaymentComponent,
      PaymentResultHandler paymentResultHandler) {
    return new InsurancePaymentViewModel(insurancePaymentComponent, paymentResultHandler);
  }

  @Override
  public InsurancePaymentViewModel get() {
    // Both providers are asked again on every call, and a new view model is constructed each time.
    return newInstance(insurancePaymentComponentProvider.get(), paymentResultHandlerProvider.get());
  }
}
