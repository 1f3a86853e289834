/*
 * Serves the QR code string from QrPaymentArgs as a Dagger factory, with get() delegating to the
 * static provideString.
 */
package kz.velreno.ui.module.qrpayment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QrCodeProvider implements Factory<String> {
  private final QrPaymentArgs args;

  public QrCodeProvider(QrPaymentArgs args) {
    this.args = args;
  }

  @Override
  public String get() {
    return provideString(args);
  }

  public static QrCodeProvider create(QrPaymentArgs args) {
    return new QrCodeProvider(args);
  }

  public static String provideString(QrPaymentArgs args) {
    // Reads args again on every call; a null code throws NullPointerException.
    return Preconditions.checkNotNull(args.getQrCode(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
