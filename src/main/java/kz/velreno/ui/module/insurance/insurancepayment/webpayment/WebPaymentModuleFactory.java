/*
 * Dagger factory that supplies the PaymentResultHandler held by a ResultHandlerProvider module and
 * rejects a null result.
 */
package kz.velreno.ui.module.insurance.insurancepayment.webpayment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebPaymentModuleFactory implements Factory<PaymentResultHandler> {
  private final ResultHandlerProvider module;

  public WebPaymentModuleFactory(ResultHandlerProvider module) {
    this.module = module;
  }

  public static WebPaymentModuleFactory create(ResultHandlerProvider module) {
    return new WebPaymentModuleFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException carrying this message when
   * getResultHandler returns null. Otherwise the handler is returned unchanged.
   */
  public static PaymentResultHandler providePaymentResultHandler(ResultHandlerProvider instance) {
    return Preconditions.checkNotNull(instance.getResultHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentResultHandler get() {
    return providePaymentResultHandler(module);
  }
}
