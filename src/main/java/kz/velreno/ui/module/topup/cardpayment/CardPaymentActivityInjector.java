/*
 * Static setters for the four fields CardPaymentActivity receives from its component; none checks
 * its argument for null.
 */
package kz.velreno.ui.module.topup.cardpayment;

import kz.velreno.repository.TopupWithdrawalRepository;
import kz.velreno.repository.UserProfileService;

/**
 * Assigns the activity's package-private fields; each call replaces the previous value.
 */
public final class CardPaymentActivityInjector {
  /**
   * initMapKit uses viewModel right after injection, binding it to the layout and calling attach.
   */
  public static void injectViewModel(CardPaymentActivity targetInstance, CardPaymentViewModel viewModel) {
    targetInstance.viewModel = viewModel;
  }

  public static void injectWebViewClient(CardPaymentActivity targetInstance,
      CardPaymentWebViewClient webViewClient) {
    targetInstance.webViewClient = webViewClient;
  }

  /**
   * loadPaymentPage reads the last top-up from this repository to choose the page to open.
   */
  public static void injectTopupWithdrawalRepository(CardPaymentActivity targetInstance,
      TopupWithdrawalRepository repository) {
    targetInstance.repository = repository;
  }

  public static void injectUserProfileService(CardPaymentActivity targetInstance,
      UserProfileService userProfileService) {
    targetInstance.userProfileService = userProfileService;
  }
}
