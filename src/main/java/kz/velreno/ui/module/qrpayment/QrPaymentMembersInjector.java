/*
 * Static setter that assigns a Router to a QrPaymentActivity's router field.
 */
package kz.velreno.ui.module.qrpayment;

import kz.velreno.router.Router;

public final class QrPaymentMembersInjector {

  public static void injectRouter(QrPaymentActivity instance, Router router) {
    instance.router = router;
  }
}
