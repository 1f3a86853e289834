/*
 * Serves the BranchPayment carried by QrPaymentArgs as a Dagger factory; get() and create() both
 * route to the static provideBranchPayment, so every path reads the same args.
 */
package kz.velreno.ui.module.qrpayment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kz.velreno.data.entity.branch.BranchPayment;

public final class BranchPaymentProvider implements Factory<BranchPayment> {
  private final QrPaymentArgs args;

  public BranchPaymentProvider(QrPaymentArgs args) {
    this.args = args;
  }

  @Override
  public BranchPayment get() {
    return provideBranchPayment(args);
  }

  public static BranchPaymentProvider create(QrPaymentArgs args) {
    return new BranchPaymentProvider(args);
  }

  public static BranchPayment provideBranchPayment(QrPaymentArgs args) {
    // A null payment throws NullPointerException here instead of reaching a consumer.
    return Preconditions.checkNotNull(args.getBranchPayment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
