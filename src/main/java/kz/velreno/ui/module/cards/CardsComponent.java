/*
 * Injection component that CardsActivity builds through DaggerCardsComponent. It injects the
 * activity, and the presenter from the presenter's constructor.
 */
package kz.velreno.ui.module.cards;

import kz.velreno.di.component.ActivityComponent;

public interface CardsComponent extends ActivityComponent {

    void inject(CardsActivity activity);

    void injectPresenter(CardsPresenter presenter);
}
