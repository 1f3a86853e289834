/*
 * Provides a BusDataHolder by asking the BusPaymentParams module to create one, and throws
 * NullPointerException with a fixed message if createDataHolder returns null. get() goes through
 * the static provideBusDataHolder, so every get() calls createDataHolder again.
 */
package kz.velreno.ui.module.buspayment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.ui.module.buspayment.model.BusDataHolder;

public final class BusDataHolderFactory implements Factory<BusDataHolder> {
  private final BusPaymentParams module;

  public BusDataHolderFactory(BusPaymentParams module) {
    this.module = module;
  }

  public static BusDataHolder provideBusDataHolder(BusPaymentParams instance) {
    return Preconditions.checkNotNull(instance.createDataHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BusDataHolderFactory create(BusPaymentParams module) {
    return new BusDataHolderFactory(module);
  }

  @Override
  public BusDataHolder get() {
    return provideBusDataHolder(module);
  }
}
