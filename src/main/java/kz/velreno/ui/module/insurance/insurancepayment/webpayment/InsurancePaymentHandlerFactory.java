package kz.velreno.ui.module.insurance.insurancepayment.webpayment;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new view model on every get(). Scoping, if any, lives in the injected providers.
 */
public final class InsurancePaymentHandlerFactory implements Factory<InsurancePaymentViewModel> {
  private final Provider<InsurancePaymentComponent> routerProvider;

  private final Provider<PaymentResultHandler> settingsProvider;

  public InsurancePaymentHandlerFactory(Provider<InsurancePaymentComponent> routerProvider,
      Provider<PaymentResultHandler> settingsProvider) {
    this.routerProvider = routerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static InsurancePaymentHandlerFactory create(
      Provider<InsurancePaymentComponent> routerProvider,
      Provider<PaymentResultHandler> settingsProvider) {
    return new InsurancePaymentHandlerFactory(routerProvider, settingsProvider);
  }

  public static InsurancePaymentViewModel newInstance(InsurancePaymentComponent router,
      PaymentResultHandler settings) {
    return new InsurancePaymentViewModel(router, settings);
  }

  @Override
  public InsurancePaymentViewModel get() {
    // Both providers are resolved on each call, so each view model gets whatever those providers
    // hand out.
    return newInstance(routerProvider.get(), settingsProvider.get());
  }
}
