package kz.velreno.ui.module.registration;

import kz.velreno.di.component.ActivityComponent;

public interface RegistrationInjector extends ActivityComponent {
    /**
     * Implementations also carry every ActivityComponent method, besides injecting
     * RegistrationActivity.
     */
    void injectActivity(RegistrationActivity registrationActivity);
}
