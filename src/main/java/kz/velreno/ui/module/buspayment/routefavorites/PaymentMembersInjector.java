package kz.velreno.ui.module.buspayment.routefavorites;

import kz.velreno.device.keyboard.KeyboardVisibilityDetector;

public final class PaymentMembersInjector {

  /**
   * Sets RouteListFragment's searchState field, replacing any earlier value.
   */
  public static void injectTracker(RouteListFragment instance,
      KeyboardVisibilityDetector searchState) {
    instance.keyboardVisibilityDetector = searchState;
  }
}
