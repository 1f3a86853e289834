/*
 * Receives the final outcome of the registration page.
 */
package kz.velreno.ui.module.cards.registration;

public interface CardRegistrationCallback {
    void onRegistrationSuccess();

    void onRegistrationError(String error);
}
