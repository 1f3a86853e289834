/*
 * Assigns the package-private dependency fields of CardRegistrationActivity from outside the
 * class. Each static method sets one field and checks nothing, so whatever value is passed, null
 * included, is stored as it is.
 */
package kz.velreno.ui.module.cards.registration;

import kz.velreno.repository.CardInteractor;

public final class CardRegistrationActivityInjector {
  public static void injectWebViewClient(CardRegistrationActivity targetInstance,
      CardRegistrationWebViewClient webViewClient) {
    targetInstance.webViewClient = webViewClient;
  }

  public static void injectViewModel(CardRegistrationActivity targetInstance,
      CardRegistrationViewModel viewModel) {
    targetInstance.viewModel = viewModel;
  }

  public static void injectRepository(CardRegistrationActivity targetInstance,
      CardInteractor repository) {
    targetInstance.repository = repository;
  }
}
