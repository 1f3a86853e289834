package kz.velreno.ui.module.cards.registration;

import kz.velreno.di.component.AppComponent;

/**
 * Component for the registration screen; the activity also hands it out as its activity component.
 */
public interface CardRegistrationPresenter extends AppComponent {
    void attachView(CardRegistrationActivity activity);

    void bindViewModel(CardRegistrationViewModel viewModel);
}
