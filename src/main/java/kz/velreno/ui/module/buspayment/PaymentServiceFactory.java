package kz.velreno.ui.module.buspayment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.ui.module.buspayment.model.BusDataHolder;

public final class PaymentServiceFactory implements Factory<BusDataHolder> {
  private final BusPaymentParams module;

  public PaymentServiceFactory(BusPaymentParams module) {
    this.module = module;
  }

  /**
   * Throws a NullPointerException if createDataHolder returns null, so callers never get a null
   * BusDataHolder. Nothing is cached.
   */
  public static BusDataHolder provideService(BusPaymentParams instance) {
    return Preconditions.checkNotNull(instance.createDataHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PaymentServiceFactory create(BusPaymentParams module) {
    return new PaymentServiceFactory(module);
  }

  @Override
  public BusDataHolder get() {
    return provideService(module);
  }
}
