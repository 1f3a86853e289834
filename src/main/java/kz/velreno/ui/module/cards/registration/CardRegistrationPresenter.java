/*
 * Component contract for the registration screen, with hooks for the activity and the view model.
 */
package kz.velreno.ui.module.cards.registration;

import kz.velreno.di.component.ActivityComponent;

public interface CardRegistrationPresenter extends ActivityComponent {
    void attachView(CardRegistrationActivity activity);

    void bindViewModel(CardRegistrationViewModel viewModel);
}
