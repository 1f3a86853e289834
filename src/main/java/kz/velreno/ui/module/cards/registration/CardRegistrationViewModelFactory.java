/*
 * Dagger factory for CardRegistrationViewModel. It resolves the presenter from a provider on each
 * call to get() and builds a new view model from it, so the view model registers itself through
 * bindViewModel as soon as it is created.
 */
package kz.velreno.ui.module.cards.registration;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardRegistrationViewModelFactory implements Factory<CardRegistrationViewModel> {
  private final Provider<CardRegistrationPresenter> presenterProvider;

  public CardRegistrationViewModelFactory(Provider<CardRegistrationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CardRegistrationViewModel get() {
    // Every call creates a new view model, so any sharing must come from the provider's scope.
    return newInstance(presenterProvider.get());
  }

  public static CardRegistrationViewModelFactory create(
      Provider<CardRegistrationPresenter> presenterProvider) {
    return new CardRegistrationViewModelFactory(presenterProvider);
  }

  /**
   * Direct construction path, with no provider involved.
   */
  public static CardRegistrationViewModel newInstance(CardRegistrationPresenter presenter) {
    return new CardRegistrationViewModel(presenter);
  }
}
