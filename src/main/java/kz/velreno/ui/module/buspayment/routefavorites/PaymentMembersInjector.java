/*
 * Holds one static setter that puts a KeyboardVisibilityDetector into a RouteListFragment. It has
 * to run before the fragment uses that field.
 */
package kz.velreno.ui.module.buspayment.routefavorites;

import kz.velreno.device.keyboard.KeyboardVisibilityDetector;

public final class PaymentMembersInjector {

  /**
   * Sets RouteListFragment's keyboardVisibilityDetector field, replacing any earlier value.
   */
  public static void injectKeyboardVisibilityDetector(RouteListFragment instance,
      KeyboardVisibilityDetector keyboardVisibilityDetector) {
    instance.keyboardVisibilityDetector = keyboardVisibilityDetector;
  }
}
