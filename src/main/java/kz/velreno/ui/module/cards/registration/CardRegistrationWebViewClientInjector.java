/*
 * Sets the package-private fields of CardRegistrationWebViewClient, one static method per field.
 */
package kz.velreno.ui.module.cards.registration;

public final class CardRegistrationWebViewClientInjector {
  /**
   * Despite the name, this method stores the callback.
   */
  public static void injectView(CardRegistrationWebViewClient targetInstance,
      CardRegistrationCallback callback) {
    targetInstance.callback = callback;
  }

  public static void injectViewModel(CardRegistrationWebViewClient targetInstance,
      CardRegistrationViewModel viewModel) {
    targetInstance.viewModel = viewModel;
  }
}
