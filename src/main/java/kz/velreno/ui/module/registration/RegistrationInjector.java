package kz.velreno.ui.module.registration;

import kz.velreno.di.component.AppComponent;

public interface RegistrationInjector extends AppComponent {
    /**
     * Implementations also carry every AppComponent method, besides injecting
     * RegistrationActivity.
     */
    void injectActivity(RegistrationActivity registrationActivity);
}
