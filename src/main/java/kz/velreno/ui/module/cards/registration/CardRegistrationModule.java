/*
 * Exposes the registration activity as its CardRegistrationCallback for injection.
 */
package kz.velreno.ui.module.cards.registration;

public class CardRegistrationModule {

    private CardRegistrationActivity activity;

    public CardRegistrationModule(CardRegistrationActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the same activity instance that was passed to the constructor, without wrapping it.
     */
    CardRegistrationCallback provideCardRegistrationCallback() {
        return activity;
    }

}
