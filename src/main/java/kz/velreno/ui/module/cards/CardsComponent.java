package kz.velreno.ui.module.cards;

import kz.velreno.di.component.AppComponent;

public interface CardsComponent extends AppComponent {

    void inject(CardsActivity activity);

    /**
     * Called from the CardsPresenter constructor to fill the presenter's fields.
     */
    void injectPresenter(CardsPresenter presenter);
}
